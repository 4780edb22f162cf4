/*
 * Start screen that lets the user take a photo or pick one from the gallery, turns the result into
 * a file path, and opens GalleryImager with that path in the "image" extra. onCreate stores the
 * app name and the device make and model, shows a notice dialog once on first run, and wires the
 * two buttons to listeners that launch the camera or the gallery. Those listeners read this
 * activity's fields, and the results come back through onActivityResult. A back press shows a
 * rating message and keeps a stored press counter that decides between showing an ad and opening
 * the app list.
 */
package com.syterex.sketch.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.Button;
import android.widget.Toast;

import com.app.helper.AppActivity;
import com.app.helper.DialogHelper;
import com.app.helper.IntentHelper;
import com.app.helper.RequestCodes;
import com.example.hex_apps.ShowListActivity;
import com.notice.NoticeDialog;
import com.notice.NoticePrefs;
import com.bralelio.BitmapUtils;
import com.bralelio.ImageFiles;

public class BaseActivity extends AppActivity
{
	Button cameraButton;
	Button galleryButton;
	Activity activity;
	
	String manufacturer;
	String model;
	String imagePath;
	/**
	 * Static so that PhotoActivity.captureGlView and SaveConfirmListener can read it when saving
	 * images; it is only filled in once onCreate has run.
	 */
	static String appName="";


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored; for RESULT_OK the request code picks the camera
		// branch or the gallery branch.
		if(resultCode==RESULT_OK)
		{
			// Except on the one device checked below, the path is rebuilt from a fixed folder,
			// name and extension instead of being read from the returned intent.
			if(requestCode==RequestCodes.CAMERA)
			{
				// This device returns the captured image through the result Uri.
				if(manufacturer.equals("LGE")&&(model.equals("LG-P970")))
				{
					Uri imageUri=data.getData();
					imagePath=IntentHelper.getPathFromUri(activity, imageUri);
				}
				else
					imagePath=ImageFiles.getFilePath(activity,"temp","jpg","temp");
				Intent intent=new Intent(this,GalleryImager.class);
				intent.putExtra("image", imagePath);
				startActivity(intent);
			}
			else
			if(requestCode==RequestCodes.GALLERY)
			{
				Uri imageUri=data.getData();
				// If the Uri cannot be turned into a path, the image is decoded through the
				// content resolver at about 400x400, saved as a temp JPEG, and its path is taken
				// from the static ImageFiles.lastSavedPath right after the save. If that also
				// fails, a toast is shown and the editor is not opened.
				try{
					imagePath=IntentHelper.getPathFromUri(activity, imageUri);
				}catch(Exception e)
				{
				try {
					// The picked image is read through its Uri and copied to a temp file.
					ParcelFileDescriptor picked=getContentResolver().openFileDescriptor(imageUri, "r");
					Bitmap bitmap=BitmapUtils.decodeFileDescriptorScaled(picked.getFileDescriptor(),400,400);
					picked.close();
					ImageFiles.saveInFolder(activity, bitmap, "temp", ".temp", "cjpg", Bitmap.CompressFormat.JPEG, 100, true);
					imagePath=ImageFiles.lastSavedPath;
				} catch (Exception e1) {
					Toast.makeText(this, "Image not load.", Toast.LENGTH_SHORT).show();
					return;
				}
				}
				
				Intent intent=new Intent(this,GalleryImager.class);
				intent.putExtra("image", imagePath);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		int more;
		// The counter defaults to 1. Trace: presses that read 1, 2 and 3 store 2, 3 and 4 and show
		// an ad. The next press reads 4, stores 1 and opens the list. super.onBackPressed is never
		// called here.
		more=NoticePrefs.getInt("more", 1, activity);
		DialogHelper.showMessage(activity, "Kindly rate for support "+
				"our hard work.", "Confirmation", true);
		// Every fourth back press opens the app list.
		if(more==4)
		{
			NoticePrefs.setInt("more",1 ,activity );
			Intent intent=new Intent(activity,ShowListActivity.class);
			startActivity(intent);
		}else
		{
			more++;
			NoticePrefs.setInt("more",more ,activity );
			showAd();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);	
		// Set before either button can start an editing screen, so the save paths always see the
		// real name.
		appName=getString(R.string.app_name);
		activity=this;
		manufacturer=Build.MANUFACTURER;
		model=Build.MODEL;
		// Sets a shared background color on ShowListActivity before that screen can be opened from
		// a back press.
		ShowListActivity.setBackgroundColor("#ffffff");
		// The flag defaults to true and is cleared before the dialog is shown, so the dialog
		// appears only on the first launch.
		if(NoticePrefs.getBoolean("firstTime", true,this))
		{
			NoticePrefs.setBoolean("firstTime", false, this);
			NoticeDialog.show(this);
		}
		// Both listeners read activity, manufacturer and model from this object, so those fields
		// must be assigned before the buttons can be clicked.
		cameraButton=(Button)findViewById(R.id.camerab);
		galleryButton=(Button)findViewById(R.id.galleryb);
		cameraButton.setOnClickListener(new CameraButtonListener(this));
		galleryButton.setOnClickListener(new GalleryButtonListener(this));
		loadAds();
		
	}
}
