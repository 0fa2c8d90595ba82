/*
 * Static fields shared across screens for the life of the process. All of them start as null
 * except COLOR.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.graphics.Typeface;

public class Util {

    public static int COLOR=270918;
    public static String TEXT=null;
    public static Typeface typeface = null;
    public static String FONTPOS=null;
    /*logos*/
    public static String LOGOTEXT=null;
    public static String LOGOINDEX=null;

}
