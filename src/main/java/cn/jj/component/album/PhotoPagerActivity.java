/*
 * Shows a set of photos full-screen in a swipeable pager and lets the user toggle each one in or
 * out of the shared selection map ImConstant.AibumMapList, keyed by the photo id as a string. The
 * photos, start position and mode flag come from the intent extras. On each page change the
 * checkbox is re-synced from the map. Checking a photo adds it unless AlbumManager reports the
 * limit reached. Every change rewrites the counter text with one highlighted character. Pages
 * decode images at reduced size and rotate them by their EXIF orientation. The send button returns
 * OK, the back arrow returns CANCELED, and the current page survives recreation.
 */
package cn.jj.component.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.component.R;

import java.util.List;
import java.util.Map;
import java.util.logging.Handler;

public class PhotoPagerActivity extends Activity {

	ViewPager pager;
	/**
	 * This is the shared static map, so selections made here are seen wherever
	 * ImConstant.AibumMapList is read.
	 */
	Map<String, PhotoItem> mapList = ImConstant.AibumMapList;
	private static final String STATE_POSITION = "STATE_POSITION";
	Button btnsend = null;

	CheckBox ck;
	TextView cur, total,tvCount;
	List<PhotoItem> pgarray = null;
	boolean isfromType = true;

	ProgressBar loading;
	LinearLayout topBar;
	LinearLayout bottomBar;

	ImageView ivReturn,backImg;
	boolean isSingleTap = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_ac_image_pager);

		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras; getBoolean is called on them unguarded.
		isfromType = bundle.getBoolean("fromType");
		pgarray = bundle.getParcelableArrayList("ImagesListkey");
		int pagerPosition = bundle.getInt("imageposition", 0);
		int fatherid = bundle.getInt("fatherid", 0);
		int tag = getIntent().getExtras().getInt(PhotoAlbumActivity.KEY_ALBUM_MODE);


		// On recreation, the saved page replaces the position given in the intent.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}


		ck = findViewById(R.id.tvcheck);

		cur = findViewById(R.id.tvcurpage);// 当前页数
		total = findViewById(R.id.tvtotal); // 总长度

		topBar = findViewById(R.id.topbar);
		bottomBar = findViewById(R.id.bottombar);
		ivReturn = findViewById(R.id.leftImage);

		tvCount  = findViewById(R.id.tv_current_count);
		// The format receives the maximum and the current selection size.
		tvCount.setText(String.format(getString(R.string.album_max_count_string), AlbumManager.MAX_COUNT,ImConstant.AibumMapList.size()));


		btnsend = findViewById(R.id.btnsend);// 确定
		
		setStyle();
		
		
		// keep the top bar below the notch or status bar
		if(ExtraDimenUtil.isNotchScreen(this)){
			// The second entry of the notch size is used as the top margin, falling back to the
			// status bar height when it is zero.
			int[]notchs = 	ExtraDimenUtil.getNotchSize(this);
			int ntmarge = notchs[1];
			if(ntmarge == 0){
				ntmarge = ExtraDimenUtil.getStatusBarHeight(this);
			}
			LinearLayout.LayoutParams layoutParm = (LinearLayout.LayoutParams) topBar.getLayoutParams();
			layoutParm.topMargin = ntmarge;
			topBar.setLayoutParams(layoutParm);
		}

		
		int countColor = PhotoStyle.getInstance().getStyle("gridCount");

		ForegroundColorSpan colorSpan= new ForegroundColorSpan(getResources().getColor(countColor));
		String strs = tvCount.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(strs);
		// Colours only the character from index 9 to 10 of the formatted text. The text must be at
		// least ten characters long, because setSpan rejects a range past the end.
		ssb.setSpan(colorSpan, 9 , 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tvCount.setText(ssb);



		AlbumManager.getInstance().pustActivity(this);

		ivReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		btnsend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
			
		
		
		
		// Shown 1-based, so position 0 displays "1 /".
		cur.setText((pagerPosition + 1) + " /");
		total.setText(" " + pgarray.size());


		// When fromType is false, the box starts checked whatever the map holds.
		if (isfromType) {
			if (mapList != null && mapList.containsKey(String.valueOf(pgarray.get(pagerPosition).getPhotoID()))) {
				ck.setChecked(true);
			}
		} else {
			ck.setChecked(true);
		}

		pager = findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(pgarray);
		pager.setAdapter(adapter);

		pager.setCurrentItem(pagerPosition);


		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				cur.setText((position + 1) + " /");

				// The setChecked calls also fire the checkbox listener. This does no harm, because
				// its add and remove match what the map already holds.
				if (mapList != null && mapList.containsKey(String.valueOf(pgarray.get(position).getPhotoID()))) {
					ck.setChecked(true);
				} else {
					ck.setChecked(false);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

		ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Acts on the page showing now, read from the pager.
				int pos = pager.getCurrentItem();
				if (checked == true) {
					if (! mapList.containsKey(String.valueOf(pgarray.get(pos).getPhotoID()) )) {
						// At the limit the box is unchecked again; that re-enters this listener,
						// whose remove finds nothing to delete.
						if(AlbumManager.getInstance().isOutOfCount(PhotoPagerActivity.this)){
							ck.setChecked(false);
							return;
						}
						// Stores a new PhotoItem built from the photo id and file path instead of
						// the pager's own item.
						PhotoItem tempitem = new PhotoItem(pgarray.get(pos).getPhotoID(), String.valueOf(pgarray.get(pos).getPhotoID()), pgarray.get(pos)
								.getImgFile(), "0");
						mapList.put(String.valueOf(pgarray.get(pos).getPhotoID()), tempitem);
					}

				} else {
					mapList.remove(String.valueOf(pgarray.get(pos).getPhotoID()));
				}
				// Rebuilds the counter and its highlight exactly as onCreate does.
				tvCount.setText(String.format(getString(R.string.album_max_count_string), AlbumManager.MAX_COUNT,ImConstant.AibumMapList.size()));
				int countColor = PhotoStyle.getInstance().getStyle("gridCount");

				ForegroundColorSpan colorSpan= new ForegroundColorSpan(getResources().getColor(countColor));
				String strs = tvCount.getText().toString();
				SpannableStringBuilder ssb = new SpannableStringBuilder(strs);
				ssb.setSpan(colorSpan, 9 , 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				tvCount.setText(ssb);
			}
		});
	}

	private void setStyle(){
		
		
		ivReturn.setImageResource( PhotoStyle.getInstance().getStyle("srcBack"));
		tvCount.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridCountAlter")));
		topBar.setBackgroundColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridTitleBg")));
		
		cur.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridTitle")));
		total.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridTitle")));
		ck.setBackgroundResource( PhotoStyle.getInstance().getStyle("checkStyle"));
		bottomBar.setBackgroundColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridBottomColor")));
		btnsend.setBackgroundResource(PhotoStyle.getInstance().getStyle("srcComplete"));
		btnsend.setTextColor(getResources().getColor(PhotoStyle.getInstance().getStyle("gridComplete")));
	}
	/**
	 * Maps EXIF orientation to 90, 180 or 270 degrees; any other value, including flips, means no
	 * rotation. inSampleSize 4 decodes at a quarter of each side, so a 4000x3000 photo becomes
	 * 1000x750. The rotation then uses those decoded sizes from opt. Any exception, such as an
	 * unreadable file, returns null.
	 */
	public static Bitmap getBitmapFromPath(String Img) {
		
		try {
			ExifInterface mexifinface = new ExifInterface(Img);
			int orientation = mexifinface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int degree = 0;
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 4;
			Bitmap bmp = BitmapFactory.decodeFile(Img, opt);
			if (degree > 0) {
				Matrix matrix = new Matrix();
				matrix.setRotate(degree);
				// The unrotated bitmap is recycled only when a rotated copy was made.
				Bitmap nBmp = Bitmap.createBitmap(bmp, 0, 0, opt.outWidth, opt.outHeight, matrix, true);
				if (nBmp != null) {
					bmp.recycle();
					return nBmp;
				}
				
			}
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Each page's view is the inflated layout itself, added to and removed from the container
	 * directly.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private List<PhotoItem> images;
		private LayoutInflater inflater;

		public ImagePagerAdapter(List<PhotoItem> images) {
			
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			

			// The image is decoded synchronously as the page is created; a null decode leaves the
			// view without an image.
			View imageLayout = inflater.inflate(R.layout.album_item_pager_localimage, view, false);

			final ImageViewTouch imageView = imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = imageLayout.findViewById(R.id.loading);

			imageView.setTag(position);
			String imgurl = images.get(position).getImgFile();
			Bitmap bmp = getBitmapFromPath(images.get(position).getImgFile());
			if(bmp !=null){
				imageView.setImageBitmap(bmp);
			}

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Matches because instantiateItem returns the page layout itself as its key object.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returns no adapter state; the current page is kept separately by onSaveInstanceState.
		 */
		@Override
		public Parcelable saveState() {

			return null;
		}
	}
	@Override
	public void onResume() {
		
		// Immersive bar mode is applied before super.onResume runs.
		BarUtil.setImmersiveModelBar(this);
		super.onResume();
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to reopen on the same page.
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared only when the map has been created and holds entries.
		if (delPosArray != null && delPosArray.size() > 0) {
			delPosArray.clear();
		}
		AlbumManager.getInstance().popActivity(this);
	}

	private Map<Integer, PhotoItem> delPosArray = null;

	private Handler handler = null;
	static remberPhotoAibumCallBack remcallback;

	/**
	 * Static, so the last callback registered stays stored beyond this activity instance.
	 */
	public static void initRemListener(remberPhotoAibumCallBack cb) {
		remcallback = cb;
	}

	public interface remberPhotoAibumCallBack {
		void remberPhotoAibum();
	}
}
