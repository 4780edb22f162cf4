/*
 * Int constants for view ids, one per name, holding thirty-eight distinct values in no name order.
 * Twelve entries share both name and value with com.example.hex_apps.ViewIds, so a change to one
 * of them has to be repeated there. The activities look these same names up through R.id: camerab
 * and galleryb in BaseActivity; sketch, back, gallery1 and glsurfaceView in both editing screens.
 */
package com.syterex.sketch.camera;

public final class ViewIds {
  public static final int _desc=0x7f05001f;
  public static final int _icon=0x7f05001e;
  public static final int _name=0x7f05001d;
  public static final int adView=0x7f050021;
  public static final int ad_v=0x7f050016;
  public static final int app_list=0x7f050007;
  public static final int back=0x7f05000d;
  /**
   * Same name as R.id.button1, which GalleryImager looks up as its effect button.
   */
  public static final int button1=0x7f05000f;
  public static final int camerab=0x7f050009;
  public static final int camerabtn=0x7f050015;
  public static final int container=0x7f050005;
  public static final int feature_img=0x7f050020;
  public static final int flash=0x7f050013;
  public static final int gallery1=0x7f050012;
  public static final int galleryb=0x7f05000a;
  public static final int glsurfaceView=0x7f05000b;
  public static final int hybrid=0x7f050004;
  public static final int image=0x7f050023;
  public static final int imageButton1=0x7f050010;
  public static final int imageButton2=0x7f050011;
  public static final int image_view=0x7f050018;
  public static final int install_layout=0x7f050006;
  public static final int lay=0x7f05000c;
  public static final int layout=0x7f050022;
  public static final int message=0x7f050025;
  public static final int none=0x7f050000;
  public static final int normal=0x7f050001;
  public static final int rate=0x7f05001b;
  public static final int rootLayout=0x7f05001c;
  public static final int satellite=0x7f050002;
  public static final int save=0x7f050019;
  public static final int share=0x7f05001a;
  public static final int sketch=0x7f05000e;
  public static final int startAppBanner1=0x7f050014;
  public static final int terrain=0x7f050003;
  public static final int title=0x7f050024;
  public static final int top=0x7f050017;
  public static final int viewtemp=0x7f050008;
}
