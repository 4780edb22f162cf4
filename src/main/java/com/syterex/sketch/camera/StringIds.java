/*
 * Int constants for string resources, one per name. Lookup is by name, so the order of the lines
 * does not matter, but the thirty values must stay distinct. Unlike the drawable and layout
 * constants, the values do not follow the alphabetical order of the names.
 */
package com.syterex.sketch.camera;

public final class StringIds {
  /**
   * Same name as the R.string.app_name that BaseActivity.onCreate reads into appName.
   */
  public static final int app_name=0x7f06001b;
  /**
   * Six auth_client constants for titles and messages.
   */
  public static final int auth_client_needs_enabling_title=0x7f060015;
  public static final int auth_client_needs_installation_title=0x7f060016;
  public static final int auth_client_needs_update_title=0x7f060017;
  public static final int auth_client_play_services_err_notification_msg=0x7f060018;
  public static final int auth_client_requested_by_msg=0x7f060019;
  public static final int auth_client_using_bad_version_title=0x7f060014;
  /**
   * banner_id and inter_id (below) are the two highest values together with app_name.
   */
  public static final int banner_id=0x7f06001c;
  /**
   * Eighteen common_ constants for titles, texts and buttons: enable, install, invalid account,
   * network error, unknown issue, unsupported and update.
   */
  public static final int common_google_play_services_enable_button=0x7f060006;
  public static final int common_google_play_services_enable_text=0x7f060005;
  public static final int common_google_play_services_enable_title=0x7f060004;
  public static final int common_google_play_services_install_button=0x7f060003;
  public static final int common_google_play_services_install_text_phone=0x7f060001;
  public static final int common_google_play_services_install_text_tablet=0x7f060002;
  public static final int common_google_play_services_install_title=0x7f060000;
  public static final int common_google_play_services_invalid_account_text=0x7f06000c;
  public static final int common_google_play_services_invalid_account_title=0x7f06000b;
  public static final int common_google_play_services_network_error_text=0x7f06000a;
  public static final int common_google_play_services_network_error_title=0x7f060009;
  public static final int common_google_play_services_unknown_issue=0x7f06000d;
  public static final int common_google_play_services_unsupported_date_text=0x7f060010;
  public static final int common_google_play_services_unsupported_text=0x7f06000f;
  public static final int common_google_play_services_unsupported_title=0x7f06000e;
  public static final int common_google_play_services_update_button=0x7f060011;
  public static final int common_google_play_services_update_text=0x7f060008;
  public static final int common_google_play_services_update_title=0x7f060007;
  /**
   * Short and long forms of the sign-in button text.
   */
  public static final int common_signin_button_text=0x7f060012;
  public static final int common_signin_button_text_long=0x7f060013;
  public static final int inter_id=0x7f06001d;
  public static final int location_client_powered_by_google=0x7f06001a;
}
