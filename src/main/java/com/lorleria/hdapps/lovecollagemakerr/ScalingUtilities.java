/*
 * Holds only the nested ScalingLogic enum, with the values CROP and FIT.
 */
package com.lorleria.hdapps.lovecollagemakerr;

public class ScalingUtilities {


    public enum ScalingLogic {
        CROP, FIT
    }
}
