/*
 * Checks whether the device's Build.BRAND or Build.MANUFACTURER equals any of the given names.
 */
package app.util;

import android.os.Build;

public final class DeviceUtils {
  public static final boolean matchesBrand(String... brands) {
    String brand = tryGetBrand();
    String manufacturer = tryGetManufacturer();

    for (String brand1 : brands) {
      // The false argument is ignoreCase, so matching is case-sensitive; an empty argument list
      // returns false.
      if (kotlin.text.StringsKt.equals(brand, brand1, false) || kotlin.text.StringsKt.equals(manufacturer, brand1, false)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns "" when the field is null, empty or throws on read, so callers never get null.
   */
  private static String tryGetBrand() {
    String brand1 = "";
    try {
      String brand2 = Build.BRAND;
      if (brand2 != null && brand2.length() != 0) {
        brand1 = brand2;
      }
    } catch (Exception e) {/* do nothing */}

    return brand1;
  }

  private static String tryGetManufacturer() {
    String manufacturer1 = "";
    try {
      String manufacturer2 = Build.MANUFACTURER;
      if (manufacturer2 != null && manufacturer2.length() != 0) {
        manufacturer1 = manufacturer2;
      }
    } catch (Exception e) {/* do nothing */}

    return manufacturer1;
  }
}
