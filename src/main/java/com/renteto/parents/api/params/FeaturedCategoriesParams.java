/*
 * Declares no fields of its own, so it carries only what the base class defines.
 */
package com.renteto.parents.api.params;

public class FeaturedCategoriesParams extends BaseParams{

}
