package com.renteto.parents.api.params;

/**
 * 孩子的在读学校和入学时间
 */

public class ChildSchoolsParams extends BaseParams {
}
