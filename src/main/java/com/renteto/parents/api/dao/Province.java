/*
 * Models a three-level region tree: each Province lists Level1City children, each of those lists
 * Level2City children, and all three extend City.
 */
package com.renteto.parents.api.dao;

import java.util.List;

public class Province extends City {
    public List<Level1City> child;

    public static class Level1City extends City{
        public List<Level2City> child;

        public static class Level2City extends City{

        }
    }
}
