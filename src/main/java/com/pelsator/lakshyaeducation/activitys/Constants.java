package com.pelsator.lakshyaeducation.activitys;

/**
 * Values shared between screens.
 */
public class Constants {

    // "1" makes CelebImageActivity load the section-wise gallery instead of a celebration's images.
    public static String Sectionwise_gallary_images = "";

    // "Yes" when the server allows image download, "No" when it does not; set by CelebImageActivity.showmemu.
    public static String Cheeckdonload = "";
}
