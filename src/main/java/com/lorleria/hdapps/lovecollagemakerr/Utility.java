/*
 * Holds static state shared across the app: the current grid fragment and collage indexes, plus
 * arrays of drawable resource ids. Each grid fragment writes FRAGMENT_POSITION (1 single, 2
 * double, 3 three) and shows one thumbnail array. Each thumbnail array has a frame array of equal
 * length with matching numbering: 16 single, 11 double and 49 three-row entries. An index taken
 * from a thumbnail list therefore stays in range for its frame list.
 */
package com.lorleria.hdapps.lovecollagemakerr;

public class Utility {

    /**
     * SingleRowCollageFragment, DoubleRowCollageFragment and ThreeRowFragment set this to 1, 2 or
     * 3 in onCreateView. It stays 0 until one of them has built its view.
     */
    public static int FRAGMENT_POSITION;
    /**
     * Starts at 0, the default for a static int, until something assigns it.
     */
    public static int COLLAGE_POSITION;

    /**
     * Holds 49 entries, thumb_three_1 to thumb_three_49, which ThreeRowFragment lists. Entry i
     * pairs with threeRowColoumn[i]; for example, position 0 maps to frame_three_1.
     */
    public static int[] threeRowColoumnthumbs ={
            R.drawable.thumb_three_1, R.drawable.thumb_three_2, R.drawable.thumb_three_3,
            R.drawable.thumb_three_4, R.drawable.thumb_three_5, R.drawable.thumb_three_6,
            R.drawable.thumb_three_7, R.drawable.thumb_three_8, R.drawable.thumb_three_9,
            R.drawable.thumb_three_10, R.drawable.thumb_three_11, R.drawable.thumb_three_12,
            R.drawable.thumb_three_13, R.drawable.thumb_three_14, R.drawable.thumb_three_15,
            R.drawable.thumb_three_16, R.drawable.thumb_three_17, R.drawable.thumb_three_18,
            R.drawable.thumb_three_19, R.drawable.thumb_three_20, R.drawable.thumb_three_21,
            R.drawable.thumb_three_22, R.drawable.thumb_three_23, R.drawable.thumb_three_24,
            R.drawable.thumb_three_25, R.drawable.thumb_three_26, R.drawable.thumb_three_27,
            R.drawable.thumb_three_28, R.drawable.thumb_three_29, R.drawable.thumb_three_30,
            R.drawable.thumb_three_31, R.drawable.thumb_three_32, R.drawable.thumb_three_33,
            R.drawable.thumb_three_34, R.drawable.thumb_three_35, R.drawable.thumb_three_36,
            R.drawable.thumb_three_37, R.drawable.thumb_three_38, R.drawable.thumb_three_39,
            R.drawable.thumb_three_40, R.drawable.thumb_three_41, R.drawable.thumb_three_42,
            R.drawable.thumb_three_43, R.drawable.thumb_three_44, R.drawable.thumb_three_45,
            R.drawable.thumb_three_46, R.drawable.thumb_three_47, R.drawable.thumb_three_48,
            R.drawable.thumb_three_49
    };

    /**
     * Holds 11 entries, shown by DoubleRowCollageFragment. It is the same length as twoRowColoumn,
     * and thumb_double_n sits at index n-1 in both.
     */
    public static int[] twoRowColoumnThumbs ={
            R.drawable.thumb_double_1, R.drawable.thumb_double_2, R.drawable.thumb_double_3,
            R.drawable.thumb_double_4, R.drawable.thumb_double_5, R.drawable.thumb_double_6,
            R.drawable.thumb_double_7, R.drawable.thumb_double_8, R.drawable.thumb_double_9,
            R.drawable.thumb_double_10, R.drawable.thumb_double_11
    };

    /**
     * Holds 16 entries, shown by SingleRowCollageFragment. It is the same length as
     * singleRowColoumn, so position 15 maps to thumb_single_16 and frame_single_16.
     */
    public static int[] singleRowColoumnThumbs = {
            R.drawable.thumb_single_1, R.drawable.thumb_single_2, R.drawable.thumb_single_3,
            R.drawable.thumb_single_4, R.drawable.thumb_single_5, R.drawable.thumb_single_6,
            R.drawable.thumb_single_7, R.drawable.thumb_single_8, R.drawable.thumb_single_9,
            R.drawable.thumb_single_10, R.drawable.thumb_single_11, R.drawable.thumb_single_12,
            R.drawable.thumb_single_13, R.drawable.thumb_single_14, R.drawable.thumb_single_15,
            R.drawable.thumb_single_16
    };

    /**
     * Frame drawables for the single set. frame_single_n sits at index n-1, matching
     * thumb_single_n in singleRowColoumnThumbs.
     */
    public static int[] singleRowColoumn = {
            R.drawable.frame_single_1, R.drawable.frame_single_2, R.drawable.frame_single_3,
            R.drawable.frame_single_4, R.drawable.frame_single_5, R.drawable.frame_single_6,
            R.drawable.frame_single_7, R.drawable.frame_single_8, R.drawable.frame_single_9,
            R.drawable.frame_single_10, R.drawable.frame_single_11, R.drawable.frame_single_12,
            R.drawable.frame_single_13, R.drawable.frame_single_14, R.drawable.frame_single_15,
            R.drawable.frame_single_16
    };

    /**
     * Frame drawables for the double set. Its 11 entries line up index by index with
     * twoRowColoumnThumbs.
     */
    public static int[] twoRowColoumn = {
            R.drawable.frame_double_1, R.drawable.frame_double_2, R.drawable.frame_double_3,
            R.drawable.frame_double_4, R.drawable.frame_double_5, R.drawable.frame_double_6,
            R.drawable.frame_double_7, R.drawable.frame_double_8, R.drawable.frame_double_9,
            R.drawable.frame_double_10, R.drawable.frame_double_11
    };

    /**
     * Frame drawables for the three set. Its 49 entries line up index by index with
     * threeRowColoumnthumbs; for example, index 48 is frame_three_49.
     */
    public static int[] threeRowColoumn = {
            R.drawable.frame_three_1, R.drawable.frame_three_2, R.drawable.frame_three_3,
            R.drawable.frame_three_4, R.drawable.frame_three_5, R.drawable.frame_three_6,
            R.drawable.frame_three_7, R.drawable.frame_three_8, R.drawable.frame_three_9,
            R.drawable.frame_three_10, R.drawable.frame_three_11, R.drawable.frame_three_12,
            R.drawable.frame_three_13, R.drawable.frame_three_14, R.drawable.frame_three_15,
            R.drawable.frame_three_16, R.drawable.frame_three_17, R.drawable.frame_three_18,
            R.drawable.frame_three_19, R.drawable.frame_three_20, R.drawable.frame_three_21,
            R.drawable.frame_three_22, R.drawable.frame_three_23, R.drawable.frame_three_24,
            R.drawable.frame_three_25, R.drawable.frame_three_26, R.drawable.frame_three_27,
            R.drawable.frame_three_28, R.drawable.frame_three_29, R.drawable.frame_three_30,
            R.drawable.frame_three_31, R.drawable.frame_three_32, R.drawable.frame_three_33,
            R.drawable.frame_three_34, R.drawable.frame_three_35, R.drawable.frame_three_36,
            R.drawable.frame_three_37, R.drawable.frame_three_38, R.drawable.frame_three_39,
            R.drawable.frame_three_40, R.drawable.frame_three_41, R.drawable.frame_three_42,
            R.drawable.frame_three_43, R.drawable.frame_three_44, R.drawable.frame_three_45,
            R.drawable.frame_three_46, R.drawable.frame_three_47, R.drawable.frame_three_48,
            R.drawable.frame_three_49
    };

    /**
     * Has no initializer, so it stays null until assigned. Reading its length or an element before
     * then throws NullPointerException.
     */
    public static int[] genralCollag;

}
