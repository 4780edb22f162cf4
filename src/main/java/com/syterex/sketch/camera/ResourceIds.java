/*
 * Integer constants named after colour and sign-in button resources, kept as static fields of a
 * final class.
 */
package com.syterex.sketch.camera;

public final class ResourceIds {
    /**
     * Each field is a static final int set from a literal, so Java copies the value into any class
     * that reads it at compile time, and a changed number reaches those classes only when they are
     * recompiled.
     */
    public static final int common_action_bar_splitter = 2130968585;
    public static final int common_signin_btn_dark_text_default = 2130968576;
    public static final int common_signin_btn_dark_text_disabled = 2130968578;
    public static final int common_signin_btn_dark_text_focused = 2130968579;
    public static final int common_signin_btn_dark_text_pressed = 2130968577;
    public static final int common_signin_btn_default_background = 2130968584;
    public static final int common_signin_btn_light_text_default = 2130968580;
    public static final int common_signin_btn_light_text_disabled = 2130968582;
    public static final int common_signin_btn_light_text_focused = 2130968583;
    public static final int common_signin_btn_light_text_pressed = 2130968581;
    public static final int common_signin_btn_text_dark = 2130968588;
    public static final int common_signin_btn_text_light = 2130968589;
    public static final int hex_background_color = 2130968587;
    public static final int hex_list_text_color = 2130968586;
}
