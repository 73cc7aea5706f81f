/*
 * Maps a donation amount to its "aed_" code by appending the amount, so 50 gives "aed_50".
 */
package com.app.milier.utils;

public class AedCodes {

  public static String getAedCode(int donationAmt) {
    String aedCode = "";
    switch (donationAmt) {
      case 5:
        aedCode = "aed_5";
        break;
      case 10:
        aedCode = "aed_10";
        break;
      case 20:
        aedCode = "aed_20";
        break;
      case 50:
        aedCode = "aed_50";
        break;
      case 100:
        aedCode = "aed_100";
        break;
      case 150:
        aedCode = "aed_150";
        break;
      case 200:
        aedCode = "aed_200";
        break;
      case 500:
        aedCode = "aed_500";
        break;
    }
    // Amounts not listed, such as 25, 0 or negatives, fall through the switch and return the empty
    // string, not null.
    return aedCode;
  }


}
