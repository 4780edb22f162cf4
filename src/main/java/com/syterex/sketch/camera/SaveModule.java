/*
 * onCreate reads the path from the launching intent, decodes it into the image view and routes the
 * three buttons to one onClick that dispatches by view id. The save button and a back press before
 * saving open the same confirm dialog, kept in a field so dismiss() can close it.
 */
package com.syterex.sketch.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.helper.IntentHelper;

import java.io.File;

/**
 * Save screen: shows the sketch at the "location" extra, saves a timestamped copy, shares it or
 * opens the store page to rate the app.
 */
public class SaveModule extends Activity implements View.OnClickListener
{
	/**
	 * BitmapFactory.decodeFile returns null when the file is missing or can't be decoded.
	 */
	Bitmap bitmap;
	/**
	 * Set by SaveConfirmListener; until then back asks whether to save.
	 */
	boolean saved;
	String location;
	/**
	 * Holds only the most recent dialog; each showSaveDialog call replaces it.
	 */
	AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_module);
		location=getIntent().getStringExtra("location");
		bitmap=BitmapFactory.decodeFile(location);
		((ImageView)findViewById(R.id.image_view)).setImageBitmap(bitmap);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.rate).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId()==R.id.save)
			showSaveDialog();
		else if(v.getId()==R.id.share)
		{
			Intent share=new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			// Shares the file at location itself, not the decoded bitmap.
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(location)));
			startActivity(Intent.createChooser(share, "Share"));
		}
		else
			IntentHelper.openStore(this, getPackageName());
	}

	void showSaveDialog()
	{
		dialog=new AlertDialog.Builder(this).setTitle("Save").setMessage("Save this sketch?")
				.setPositiveButton("Save", new SaveConfirmListener(this, this))
				.setNegativeButton("Cancel", new SaveCancelListener(this, this)).show();
	}

	public void dismiss()
	{
		if(dialog!=null)
			dialog.dismiss();
	}

	@Override
	public void onBackPressed()
	{
		// Back leaves only once saved is true; before that, each back press opens the save dialog
		// again.
		if(saved)
			super.onBackPressed();
		else
			showSaveDialog();
	}
}
