/*
 * Shows the photos of one album in a grid and lets the user pick photos into the selection map
 * shared through ImConstant.AibumMapList. onCreate reads the launch extras, styles and positions
 * the views, and registers the screen with AlbumManager. The "key_album_mode" value then picks the
 * path: main mode loads the device albums in the background and shows the first one; album-list
 * mode marks photos of the passed album that are already selected. In multi-select mode a snapshot
 * of the selection is taken so that cancel, return and the back key can put it back. The adapter
 * reports each toggle through a callback, after which the activity refreshes its labels; finishing
 * with RESULT_OK hands the shared selection back to the caller.
 */
package cn.jj.component.album;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.component.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoActivity extends Activity {
	public static final String KEY_FROM_TOPIC = "fromTopic";
	public static final int IS_FROM_MAIN = 2;
	public static final int IS_FROM_PHOTOALBUMACTIVITY = 3;
	public static final int IS_FROM_PHOTOPAGERACTIVITY = 4;

	private static final int SELECT_PIC_KITKAT = 100;
	private static final int SELECT_PIC = 101;

	/**
	 * Points at the same map object as ImConstant.AibumMapList at construction, so a change made
	 * through either name is seen through both unless the static field is later reassigned.
	 */
	Map<String, PhotoItem> mapList = ImConstant.AibumMapList;
	private ProgressBar probar = null;
	/**
	 * Running count of selected photos, kept by the adapter callback, initChoseImages and the
	 * resume and restart syncs; the on-screen labels read AlbumManager's count instead.
	 */
	private int chooseNum = 0;
	private PhotoAlbum aibum;
	private Button btnview, sendBtn;
	private PhotoAdappter adapter;
	private TextView tvTitle;
	private TextView tvCountText;
	private TextView tvCancle;
	/**
	 * Taken from the "fatherid" extra and passed on to PhotoPagerActivity when previewing.
	 */
	private int FatherPos = 0;
	private List<PhotoAlbum> aibumList;
	private boolean isSinglePic;
	private int fromActivity = 0;
	private boolean isFromTopic;
	private boolean isFromFb;
	private ImageView ivReturn;
	private LinearLayout llTitleBg;
	private LinearLayout llBottom;
	/**
	 * Copy of the selection made in onCreate in multi-select mode only; it stays null in single
	 * mode, so every reader checks isSinglePic first.
	 */
	private Map<String, PhotoItem> tempList;

	private static final int GET_PHOTO_ALBUM_ASYNC_TASK = 1;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_PHOTO_ALBUM_ASYNC_TASK:
				aibumList = (List<PhotoAlbum>) msg.obj;
				if (aibumList != null && aibumList.size() > 0) {
					aibum = aibumList.get(0);
					// The adapter gets the same album object so the grid draws it, and
					// notifyDataSetChanged rebinds the visible cells.
					adapter.setData(aibumList.get(0));
					adapter.notifyDataSetChanged();
				} else if (aibum == null) {
					aibum = new PhotoAlbum();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity_gridview);
		// Requires the launching intent to carry extras, because getExtras returns null otherwise
		// and this chain would throw.
		aibum = (PhotoAlbum) getIntent().getExtras().get("aibum");
		FatherPos = getIntent().getExtras().getInt("fatherid");
		btnview = findViewById(R.id.btnview);
		sendBtn = findViewById(R.id.btnsend);

		probar = findViewById(R.id.loading);

		tvTitle = findViewById(R.id.tv_title);
		tvCountText = findViewById(R.id.tv_count_text);
		tvCancle = findViewById(R.id.tv_cancle);
		ivReturn = findViewById(R.id.iv_return);
		llTitleBg = findViewById(R.id.ll_title);
		llBottom = findViewById(R.id.bottom_ll);
		
		// Must come after the findViewById calls, since setStyle dereferences each of those views.
		setStyle();
		FatherPos = getIntent().getExtras().getInt("fatherid");
		fromActivity = getIntent().getExtras().getInt("key_album_mode");
		String title = getIntent().getExtras().getString("title");
		isSinglePic = getIntent().getExtras().getBoolean("isSinglePic");
		isFromFb = getIntent().getExtras().getBoolean("isFromFb");
		
		if(ExtraDimenUtil.isNotchScreen(this)){
			// The smaller of the two notch dimensions is used as its height; for example 1080 and
			// 80 give a top margin of 80.
			int[] wh=ExtraDimenUtil.getNotchSize(this);
			// 刘海高度未知时退回状态栏高度
			int maxHeight = Math.min(wh[0], wh[1]);
			if(maxHeight == 0){
				maxHeight = ExtraDimenUtil.getStatusBarHeight(this);
			}
			// The cast holds only while the title bar sits inside a LinearLayout parent.
			LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)llTitleBg.getLayoutParams();
			p.topMargin = maxHeight;
			llTitleBg.setLayoutParams(p);
		}
		
		// Paired with popActivity in onDestroy.
		AlbumManager.getInstance().pustActivity(this);
		if (title != null && !title.equals("")) {
			tvTitle.setText(title);
		}
		JJLog.i("PhotoActivity", "fromActivity:" + fromActivity);
		// Any other mode value, including the default 0, does neither, so the grid shows the
		// passed album with no preselection.
		if (fromActivity == IS_FROM_MAIN) {
			init();
		} else if (fromActivity == IS_FROM_PHOTOALBUMACTIVITY) {
			initChoseImages();
		}
		
		if (isSinglePic){
			llBottom.setVisibility(View.GONE);
		}else {
			llBottom.setVisibility(View.VISIBLE);
			// Shallow copy: keys and PhotoItem references are copied, so the items themselves are
			// shared with the live map.
			tempList = new HashMap<String, PhotoItem>();
			for(String key : ImConstant.AibumMapList.keySet()){
				tempList.put(key, ImConstant.AibumMapList.get(key));
			}
		}
		
		getTextViewTxt(tvCountText);
		
		// Cancel empties the shared selection and, in multi-select mode, refills it from the
		// snapshot; in single mode it stays empty. RESULT_OK is still returned.
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImConstant.AibumMapList.clear();
				if(!isSinglePic){
					for(String key : tempList.keySet()){
						ImConstant.AibumMapList.put(key, tempList.get(key));
					}
				}
				setResult(RESULT_OK);
				finish();
			}
		});
		
		// In main mode this opens the album list with the same single-pic flag and leaves the
		// selection as it is; otherwise multi-select mode restores the snapshot before finishing.
		ivReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fromActivity == IS_FROM_MAIN) {
					Intent intent = new Intent(PhotoActivity.this, PhotoAlbumActivity.class);
					intent.putExtra("isSinglePic",isSinglePic);
					intent.putExtra("key_album_mode",IS_FROM_MAIN);
					startActivity(intent);
				}else{
					if(!isSinglePic){
						ImConstant.AibumMapList.clear();
						for(String key : tempList.keySet()){
							ImConstant.AibumMapList.put(key, tempList.get(key));
						}
					}
				}
				finish();
			}
		});
		
		// At least one selected photo is required; the progress bar is shown just before the
		// result is returned.
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (ImConstant.AibumMapList.size() == 0) {
					Toast.makeText(PhotoActivity.this, "请先选择1张图片",
							Toast.LENGTH_SHORT).show();
					return;
				}
				probar.setVisibility(View.VISIBLE);
				setResult(RESULT_OK);
				finish();
			}
		});

		// The preview gets the selected items in the map's iteration order and opens at index 0
		// without expecting a result.
		btnview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Map<String, PhotoItem> map = ImConstant.AibumMapList;
				if (map.size() == 0) {
					Toast.makeText(PhotoActivity.this, "请先选择1张图片",
							Toast.LENGTH_SHORT).show();
					return;
				}
				ArrayList<PhotoItem> data = new ArrayList<PhotoItem>(map.values());
				Intent intent = new Intent(PhotoActivity.this,
						PhotoPagerActivity.class);
				intent.putExtra("fromType", false);
				intent.putParcelableArrayListExtra("ImagesListkey", data);
				intent.putExtra("fatherid", FatherPos);
				intent.putExtra("imageposition", 0);
				startActivity(intent);
			}
		});


		// aibum may still be null here in main mode; the adapter then reports zero cells until the
		// handler supplies an album.
		GridView gv = findViewById(R.id.photo_gridview);
		adapter = new PhotoAdappter(this, aibum, FatherPos, isSinglePic);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(gvItemClickListener);
		// Only the selected flag is used; the count label and button text are rebuilt from
		// AlbumManager's count.
		adapter.initListener(new PhotoAdappter.ClickPicCallBack() {
			@Override
			public void ClickPicNum(boolean issel, int chkInt, String imgfile) {

				if (issel) {
					chooseNum++;
				} else {
					chooseNum--;
				}
				sendBtn.setText(getBtnTxt());
				getTextViewTxt(tvCountText);
			}
		});

	}

	/**
	 * Each PhotoStyle lookup yields a resource id by key; colours are resolved through
	 * getResources before being applied.
	 */
	private void setStyle() {
		llTitleBg.setBackgroundColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridTitleBg")));
		btnview.setBackgroundResource(PhotoStyle.getInstance().getStyle("srcShow"));
		btnview.setText(getResources().getString(PhotoStyle.getInstance().getStyle("srcText")));
		sendBtn.setBackgroundResource(PhotoStyle.getInstance().getStyle("srcComplete"));
		tvTitle.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridTitle")));
		tvCancle.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridCancle")));
		ivReturn.setImageResource(PhotoStyle.getInstance().getStyle("srcBack"));
		tvCountText.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridCountAlter")));
		llBottom.setBackgroundColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridBottomColor")));
		sendBtn.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridComplete")));
	}

	/** 已选择的图片列表和grid中的图片对比进行赋值 **/
	private void initChoseImages() {
		JJLog.i("PhotoActivity", "initChoseImages");
		// Collects album items that match current selections, keyed by their old selection key.
		Map<String, PhotoItem> map = new HashMap<String, PhotoItem>();

		if (aibum != null && aibum.getBitList() != null) {
			// Photos are matched to selected entries by image file path, comparing every album
			// item with every entry, so a photo matching two entries adds 2 to chooseNum.
			for (int i = 0; i < aibum.getBitList().size(); i++) {
				for (Map.Entry<String, PhotoItem> entry : mapList.entrySet()) {
					if (entry.getValue().getImgFile().equals(
							aibum.getBitList().get(i).getImgFile())) {
						chooseNum++;
						aibum.getBitList().get(i)
								.setSelect(true);
						map.put(entry.getKey(), aibum.getBitList().get(i));
					}
				}
			}
		}
		// Rekeys each match under its photo ID string and stores the album's own item, so grid
		// items and selection entries share one object; for example an entry under key "k" whose
		// file matches album item 42 becomes "42" mapped to that item.
		for (Map.Entry<String, PhotoItem> entry : map.entrySet()) {
			PhotoItem item = entry.getValue();
			if (mapList.containsKey(entry.getKey())) {
				mapList.remove(entry.getKey());
				mapList.put(String.valueOf(item.getPhotoID()), item);
			}
			if (ImConstant.AibumMapList.containsKey(entry.getKey())) {
				ImConstant.AibumMapList.remove(entry.getKey());
				ImConstant.AibumMapList.put(String.valueOf(item.getPhotoID()), item);
			}
		}

	}

	private void init() {
		GetPhototAlbumAsyncTask getPhototAlbumAsyncTask = new GetPhototAlbumAsyncTask();
		getPhototAlbumAsyncTask.execute();
	}

	/**
	 * Started by init; its result reaches the activity only through mHandler.
	 */
	public class GetPhototAlbumAsyncTask extends AsyncTask<Object, Boolean, List<PhotoAlbum>> {
		@Override
		public List<PhotoAlbum> doInBackground(Object... params) {
			// Runs off the main thread and only loads the list; mHandler stores it. If the device
			// list is empty, a passed album is kept; otherwise it falls back to an empty
			// PhotoAlbum.
			return AlbumUtil.getPhotoAlbum(PhotoActivity.this);

		}

		/**
		 * onPostExecute already runs on the main thread; sendToTarget defers the update to a later
		 * turn of the message loop.
		 */
		@Override
		public void onPostExecute(List<PhotoAlbum> result) {

			// Hands the result to mHandler, which stores it and swaps in its first album.
			mHandler.obtainMessage(GET_PHOTO_ALBUM_ASYNC_TASK, result).sendToTarget();
			super.onPostExecute(result);
		}
	}

	/**
	 * 设置按钮显示数字
	 */
	private String getBtnTxt() {
		// Example: a count of 3 gives "完成(3)", while 0 leaves the plain label.
		int alreadyChoseCount  = AlbumManager.getInstance().getAlreadyChoseCount();
		String btnTxt = "完成";
		if (alreadyChoseCount > 0) {
			btnTxt = btnTxt + "(" + alreadyChoseCount + ")";
		}
		return btnTxt;
	}

	/**
	 * A positive cnt gives both buttons their enabled colours; zero or a negative value gives the
	 * dimmed ones.
	 */
	private void setBtnColor(int cnt) {
		if (cnt > 0) {
			sendBtn.setTextColor(getResources().getColor(R.color.btn_enable));
			btnview.setTextColor(getResources().getColor(R.color.lightblack));
		} else {
			sendBtn.setTextColor(getResources().getColor(R.color.low_blue));
			btnview.setTextColor(getResources().getColor(
					R.color.listitem_time));
		}
	}

	/**
	 * In isFromFb mode the album items' selected flags are resynced with the shared map, adjusting
	 * chooseNum. For example, an item with ID 7 that is in the map but unflagged becomes selected
	 * (+1), and a flagged item absent from the map is cleared (-1). Requires aibum to be non-null.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		BarUtil.setImmersiveModelBar(this);
		if(isFromFb){
			List<PhotoItem> list = aibum.getBitList();
			for(int i = 0; i < list.size(); i++){
				boolean isSelect = list.get(i).isSelect();
				if(ImConstant.AibumMapList.containsKey(String.valueOf(list.get(i).getPhotoID()))){
					if(isSelect == false){
						chooseNum++;
						list.get(i).setSelect(true);
					}
				}else{
					if(isSelect){
						chooseNum--;
						list.get(i).setSelect(false);
					}
				}
			}
			adapter.notifyDataSetChanged();
			sendBtn.setText(getBtnTxt());
			getTextViewTxt(tvCountText);
		}
	}

	/**
	 * Runs the same sync whatever isFromFb is. onRestart comes before onResume, so in isFromFb
	 * mode a restart syncs twice, and the second pass finds nothing to change.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		List<PhotoItem> list = aibum.getBitList();
		for(int i = 0; i < list.size(); i++){
			boolean isSelect = list.get(i).isSelect();
			if(ImConstant.AibumMapList.containsKey(String.valueOf(list.get(i).getPhotoID()))){
				if(isSelect == false){
					chooseNum++;
					list.get(i).setSelect(true);
				}
			}else{
				if(isSelect){
					chooseNum--;
					list.get(i).setSelect(false);
				}
			}
		}
		adapter.notifyDataSetChanged();
		sendBtn.setText(getBtnTxt());
		getTextViewTxt(tvCountText);
	}
	
	/**
	 * The parameter shadows the field of the same name. Colouring characters 9 to 10 needs the
	 * formatted text to be at least 10 characters long, or setSpan throws.
	 */
	private void getTextViewTxt(TextView tvCountText){
		int alreadyChoseCount  = AlbumManager.getInstance().getAlreadyChoseCount();
		tvCountText.setText(String.format(getString(R.string.album_max_count_string), AlbumManager.MAX_COUNT, alreadyChoseCount));
		int styleGridCount = PhotoStyle.getInstance().getStyle("gridCount");
		ForegroundColorSpan colorSpanCountText = new ForegroundColorSpan(getResources().getColor(styleGridCount));
		SpannableStringBuilder totalStringTxt = new SpannableStringBuilder(tvCountText.getText().toString());
		totalStringTxt.setSpan(colorSpanCountText, 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvCountText.setText(totalStringTxt);
	}

	/**
	 * Tapping a cell does not toggle it; only the adapter's check icon does that.
	 */
	private AdapterView.OnItemClickListener gvItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				// getBitList must return an ArrayList here, since putParcelableArrayListExtra
				// needs one.
				ArrayList<PhotoItem> data = aibum.getBitList();
				// Single mode adds the tapped photo if its ID key is absent and returns at once,
				// keeping any earlier selections. Multi-select opens the pager at the tapped index
				// and expects a result.
				if (isSinglePic){
					if (!mapList.containsKey(String.valueOf((data.get(position).getPhotoID())))) {
						mapList.put(String.valueOf((data.get(position).getPhotoID())), data.get(position));
					}
					probar.setVisibility(View.VISIBLE);
					setResult(RESULT_OK);
					finish();
				}else{
					Intent intent = new Intent(PhotoActivity.this, PhotoPagerActivity.class);
					intent.putExtra("fromType", true);
					intent.putParcelableArrayListExtra("ImagesListkey", data);
					intent.putExtra("fatherid", FatherPos);
					intent.putExtra("imageposition", position);
					startActivityForResult(intent, IS_FROM_PHOTOPAGERACTIVITY);
						
				}
		}
	};

	/**
	 * Releases the adapter's image loader and unregisters this screen from AlbumManager.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null)
			adapter.DestoryAdp();
		AlbumManager.getInstance().popActivity(this);
	}

	/**
	 * The back key only puts snapshot entries into the map and removes nothing from it itself.
	 * super is still called, so the default back handling proceeds.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AlbumManager.getInstance().clearChoseAlbum();
			if(!isSinglePic){
				for(String key : tempList.keySet()){
					ImConstant.AibumMapList.put(key, tempList.get(key));
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A pager result of RESULT_OK with a non-empty selection is passed on to the caller; with an
	 * empty selection this screen stays open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JJLog.i("PhotoActivity","requestCode---" + requestCode + "--resultCode---" + resultCode);
		if (requestCode == IS_FROM_PHOTOPAGERACTIVITY) {
			if (resultCode == RESULT_OK) {
				if (ImConstant.AibumMapList.size() == 0) {
					return;
				}
				setResult(RESULT_OK);
				finish();
			}
		} 
	}

}
