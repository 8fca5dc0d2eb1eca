/*
 * Shows the device's image albums so the user can open one and pick photos. onCreate reads the
 * mode and single-picture flag from the intent extras and registers with AlbumManager. It then
 * builds the album list on a background thread through AlbumUtil, and the handler fills the list
 * view on the main thread. Tapping a row starts PhotoActivity for a result, and an OK result from
 * it closes this screen with OK as well. The back key clears AlbumManager's chosen-album state,
 * and onDestroy releases the adapter's image loader.
 */
package cn.jj.component.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.jj.common.log.JJLog;
import cn.jj.component.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoAlbumActivity extends Activity {
	public static final int ALBUM_DEFAULT = 0;
	public static final int ALBUM_SET_AVATAR = 1;
	public static final int ALBUM_GROUP_SEND = 2;
	
	public static final String KEY_ALBUM_MODE = "key_album_mode";
	
	/**
	 * Projection for the media query; the trailing numbers give each column's position, but
	 * getPhotoAlbum looks columns up by name, so the order here is not relied on.
	 */
	private static final String[] STORE_IMAGES = { 
			MediaStore.Images.Media.DISPLAY_NAME,/*显示的名字*/  //0
			MediaStore.Images.ImageColumns.LATITUDE, /*纬度*/ //1
			MediaStore.Images.ImageColumns.LONGITUDE,  /*经度*/ //2
			MediaStore.Images.Media._ID,//3
			MediaStore.Images.Media.BUCKET_ID,/*dir id 目录的唯一ID*/ //4
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,/*dir Name 目录名字*/ //5
			MediaStore.Images.Media.DATA, /*图片绝对路径*/ //6
			MediaStore.Images.Media.SIZE /* 大小*/ //7
	};
	/**
	 * Written by the loader thread and read by the handler and the click listener; the handler
	 * only runs after the loader has assigned it and sent message 1.
	 */
	private List<PhotoAlbum> aibumList;
	private String TAG = "PhotoAlbumActivity";
	private ListView aibumGV;
	private ProgressBar prgbar = null;
	private PhotoAlbumAdapter adapter = null;
	private static final int SELECT_PHOTO = 102;
	private int fromactivity = ALBUM_DEFAULT;
	private boolean isSinglePic = false;
	/**
	 * Set in onDestroy so a load that finishes after the screen closes does not touch its views.
	 */
	private boolean destroyed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity);

		// Without extras, the mode stays ALBUM_DEFAULT and isSinglePic stays false.
		Bundle b = getIntent().getExtras();
		if (b != null)
			fromactivity = b.getInt(KEY_ALBUM_MODE);
		LinearLayout ll = findViewById(R.id.album_ll_root);
		prgbar = findViewById(R.id.loading);
		aibumGV = findViewById(R.id.album_gridview);
		prgbar.setVisibility(View.VISIBLE);
		if (b != null)
			isSinglePic = b.getBoolean("isSinglePic");
		
		ll.setBackgroundColor(getResources().getColor(PhotoStyle.getInstance().getStyle("phBgColor")));
		
		// Paired with popActivity in onDestroy.
		AlbumManager.getInstance().pustActivity(this);

		// load the albums off the UI thread, then fill the list in the handler
		new Thread() {
			@Override
			public void run() {
				aibumList = AlbumUtil.getPhotoAlbum(PhotoAlbumActivity.this);
				handler.sendEmptyMessage(1);
			}
		}.start();

	}

	/**
	 * Groups image rows by bucket id into one PhotoAlbum per folder, newest images first because
	 * rows come ordered by date_added descending. The first row of a bucket, which is its newest
	 * image, sets the album's name, cover id, path and size. Later rows only add an item and raise
	 * the count, which is stored as a string and parsed each time. For example, rows in buckets A,
	 * B, A give A a count of "2" and B a count of "1".
	 */
	private List<PhotoAlbum> getPhotoAlbum() {

		List<PhotoAlbum> list = new ArrayList<PhotoAlbum>();
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, "1=1", "date_added desc");
		Map<String, PhotoAlbum> map = new HashMap<String, PhotoAlbum>();


		int index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		int index_id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
		int index_dirid = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
		int index_pic_size = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
		int index_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
		// Stays empty when no bucket is named camera; if several are, the last one seen wins.
		String cameraBucketId = "";
		while (cursor.moveToNext()) {
			String imageId = cursor.getString(index_id);
			String bucketId = cursor.getString(index_dirid);
			String bucketName = cursor.getString(index_name);

	
			if (!map.containsKey(bucketId)) {
				PhotoAlbum album = new PhotoAlbum();
				album.setName(bucketName);
				album.setBitmap(Integer.parseInt(imageId));
				album.setCount("1");
				album.ImgPath = cursor.getString(index_data);
				album.picSize = cursor.getString(index_pic_size);
				album.Dir_ID = bucketId;
				// Case-insensitive, so "Camera" matches too.
				if (bucketName.toLowerCase().equals("camera"))
					cameraBucketId = bucketId;

				album.getBitList().add(new PhotoItem(Integer.parseInt(imageId), cursor.getString(index_data), cursor.getString(index_pic_size)));
				Log.i(TAG, "cursor.getString(index_data)---" + cursor.getString(index_data));

				map.put(bucketId, album);
			} else {
				PhotoAlbum album = map.get(bucketId);
				album.setCount(String.valueOf(Integer.parseInt(album.getCount()) + 1));
				album.getBitList().add(new PhotoItem(Integer.parseInt(imageId), cursor.getString(index_data), cursor.getString(index_pic_size)));
				
			}
		}
		cursor.close();
		// Key order of a HashMap is unspecified, so albums after the camera one come in no fixed
		// order.
		Collection<String> c = map.keySet();
		
		// the camera album goes first
		if (cameraBucketId != null && !cameraBucketId.equals("")) {
			PhotoAlbum album = map.get(cameraBucketId);
			
			list.add(album);
		}



		for (String str : c) {
			if (!str.equals(cameraBucketId)) {
				list.add(map.get(str));
			}
		}
		return list;
	}

	/**
	 * The row position indexes aibumList directly, because the adapter was built from the same
	 * list.
	 */
	AdapterView.OnItemClickListener aibumClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(PhotoAlbumActivity.this, PhotoActivity.class);
			intent.putExtra("aibum", aibumList.get(position));
			intent.putExtra("fatherid", position);

			intent.putExtra("title", aibumList.get(position).getName());
			intent.putExtra("isSinglePic", isSinglePic);
			intent.putExtra(KEY_ALBUM_MODE, PhotoActivity.IS_FROM_PHOTOALBUMACTIVITY);
			// This request code is the one onActivityResult checks to pass the OK result upward.
			startActivityForResult(intent, PhotoActivity.IS_FROM_PHOTOALBUMACTIVITY);
		}

	};



	/**
	 * Created on the main thread when the activity is constructed, so handleMessage runs there and
	 * may touch views.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1 && !destroyed) {
				prgbar.setVisibility(View.GONE);
				adapter = new PhotoAlbumAdapter(aibumList, PhotoAlbumActivity.this);
				aibumGV.setAdapter(adapter);
				aibumGV.setOnItemClickListener(aibumClickListener);
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (adapter != null) {
			adapter.DestoryAdp();
		}
		AlbumManager.getInstance().popActivity(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Drops AlbumManager's chosen-album state before the default back handling closes the
			// screen.
			AlbumManager.getInstance().clearChoseAlbum();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JJLog.i(TAG,"requestCode:"+requestCode+"--resultCode---"+resultCode);
		// An OK result for either request code ends this picker with OK, so the result reaches
		// whoever started it.
		if (requestCode ==SELECT_PHOTO && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		if(requestCode == PhotoActivity.IS_FROM_PHOTOALBUMACTIVITY && resultCode ==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
		
	}
}
