/*
 * Int constants for drawables, one per name. The values rise by one in the alphabetical order of
 * the names, so a new name inserted in the middle would shift every value after it. Five entries
 * share both name and value with the drawable constants in com.example.hex_apps, so a change here
 * has to be repeated there.
 */
package com.syterex.sketch.camera;

public final class DrawableIds {
  public static final int back=0x7f020000;
  public static final int back_button=0x7f020001;
  public static final int back_save=0x7f020002;
  public static final int bottom_strip=0x7f020003;
  public static final int camera_button=0x7f020004;
  public static final int camera_text=0x7f020005;
  public static final int click_shot=0x7f020006;
  /**
   * Twenty-four sign-in button variants follow: icon and text forms in dark and light themes, with
   * normal, focused, pressed and disabled states plus plain variants.
   */
  public static final int common_signin_btn_icon_dark=0x7f020007;
  public static final int common_signin_btn_icon_disabled_dark=0x7f020008;
  public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020009;
  public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000a;
  public static final int common_signin_btn_icon_disabled_light=0x7f02000b;
  public static final int common_signin_btn_icon_focus_dark=0x7f02000c;
  public static final int common_signin_btn_icon_focus_light=0x7f02000d;
  public static final int common_signin_btn_icon_light=0x7f02000e;
  public static final int common_signin_btn_icon_normal_dark=0x7f02000f;
  public static final int common_signin_btn_icon_normal_light=0x7f020010;
  public static final int common_signin_btn_icon_pressed_dark=0x7f020011;
  public static final int common_signin_btn_icon_pressed_light=0x7f020012;
  public static final int common_signin_btn_text_dark=0x7f020013;
  public static final int common_signin_btn_text_disabled_dark=0x7f020014;
  public static final int common_signin_btn_text_disabled_focus_dark=0x7f020015;
  public static final int common_signin_btn_text_disabled_focus_light=0x7f020016;
  public static final int common_signin_btn_text_disabled_light=0x7f020017;
  public static final int common_signin_btn_text_focus_dark=0x7f020018;
  public static final int common_signin_btn_text_focus_light=0x7f020019;
  public static final int common_signin_btn_text_light=0x7f02001a;
  public static final int common_signin_btn_text_normal_dark=0x7f02001b;
  public static final int common_signin_btn_text_normal_light=0x7f02001c;
  public static final int common_signin_btn_text_pressed_dark=0x7f02001d;
  public static final int common_signin_btn_text_pressed_light=0x7f02001e;
  public static final int done_button=0x7f02001f;
  /**
   * The efx entries run efx1, efx10, efx2 through efx9. A value minus efx1's value therefore gives
   * the position in this list, not the number in the name; for example, efx10 is efx1 plus one,
   * and efx2 is efx1 plus two.
   */
  public static final int efx1=0x7f020020;
  public static final int efx10=0x7f020021;
  public static final int efx2=0x7f020022;
  public static final int efx3=0x7f020023;
  public static final int efx4=0x7f020024;
  public static final int efx5=0x7f020025;
  public static final int efx6=0x7f020026;
  public static final int efx7=0x7f020027;
  public static final int efx8=0x7f020028;
  public static final int efx9=0x7f020029;
  /**
   * Two constants for the two flash states.
   */
  public static final int flash_of=0x7f02002a;
  public static final int flash_onn=0x7f02002b;
  public static final int gallery_btn=0x7f02002c;
  /**
   * Equals com.example.hex_apps.DrawableIds.heart_shape; love_frame, love_shape, rainbow_cam and
   * sketch_app below match that class the same way.
   */
  public static final int heart_shape=0x7f02002d;
  /**
   * Four plus-one icon sizes: medium, small, standard and tall.
   */
  public static final int ic_plusone_medium_off_client=0x7f02002e;
  public static final int ic_plusone_small_off_client=0x7f02002f;
  public static final int ic_plusone_standard_off_client=0x7f020030;
  public static final int ic_plusone_tall_off_client=0x7f020031;
  public static final int icon=0x7f020032;
  public static final int love_frame=0x7f020033;
  public static final int love_shape=0x7f020034;
  public static final int princ_img=0x7f020035;
  public static final int rainbow_cam=0x7f020036;
  public static final int rate=0x7f020037;
  public static final int save=0x7f020038;
  public static final int share=0x7f020039;
  public static final int sketch_app=0x7f02003a;
  public static final int sketch_buttton=0x7f02003b;
  public static final int sketchy_text=0x7f02003c;
  public static final int startbg=0x7f02003d;
}
