/*
 * Int constants for layouts, with values rising in the alphabetical order of the names.
 * activity_apps, adapter_app_list and notification share both name and value with
 * com.example.hex_apps.LayoutIds.
 */
package com.syterex.sketch.camera;

public final class LayoutIds {
  public static final int activity_apps=0x7f030000;
  public static final int activity_base=0x7f030001;
  public static final int activity_gallery_imager=0x7f030002;
  public static final int activity_image=0x7f030003;
  public static final int activity_save_module=0x7f030004;
  public static final int adapter_app_list=0x7f030005;
  public static final int add_layout=0x7f030006;
  public static final int notification=0x7f030007;
}
