/*
 * Binds an album's photos to grid cells, each showing a thumbnail, a mask and a check state taken
 * from the item's selected flag. Tapping a cell's check icon toggles the photo: selecting it
 * respects AlbumManager's limit and stores a new PhotoItem under its photo ID string in the shared
 * selection map, while deselecting it removes that key. Each toggle is reported through the
 * callback given to initListener, which must be set before any tap. setData swaps the album, and
 * DestoryAdp releases the image loader.
 */
package cn.jj.component.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.jj.common.utils.ImageUtils;

import java.util.Map;

public class PhotoAdappter extends BaseAdapter {

	private Context context;
	private PhotoAlbum aibum;
	private ImageLoader imgload;
	private boolean isSinglePic;
	ClickPicCallBack callback = null;
	/**
	 * Same object as ImConstant.AibumMapList at construction, so edits here change the activity's
	 * selection too.
	 */
	Map<String, PhotoItem> mapList = ImConstant.AibumMapList;

	public PhotoAdappter(Context context, PhotoAlbum album, int id,
			boolean isSinglePic) {
		this.context = context;
		this.aibum = album;
		imgload = new ImageLoader(context);
		this.isSinglePic = isSinglePic;
	}

	public void setData(PhotoAlbum album) {
		this.aibum = album;
	}

	/**
	 * A null album gives zero cells, so getView is never asked for a position until an album is
	 * set.
	 */
	@Override
	public int getCount() {
		if (aibum == null) {
			return 0;
		} else {
			return aibum.getBitList().size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (aibum == null) {
			return null;
		} else {
			return aibum.getBitList().get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// define click interface to pass data from this adapter to activity;
	public interface ClickPicCallBack {
		public void ClickPicNum(boolean issel, int chkInt, String imgfile);
	}

	public void initListener(ClickPicCallBack callback) {
		this.callback = callback;
	}

	/**
	 * Cells are recycled, so every visual state below is reset on each bind rather than only on
	 * creation.
	 */
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		final PhotoGridItem gridItem;
		if (convertView == null) {
			// if it's not recycled, initialize some attributes
			gridItem = new PhotoGridItem(context);
			gridItem.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		} else {
			gridItem = (PhotoGridItem) convertView;
		}

		final PhotoItem pitem = aibum.getBitList().get(pos);
		
		if (isSinglePic) {
			gridItem.hiddenSelect();
		       
		}
		String imgPath = pitem.getImgFile();
		// Example: "/sdcard/a.jpg" gives "sdcard/a_thumb2". Without a "." after its first "/",
		// the rest of the path after that "/" is used whole.
		int thumStart = imgPath.indexOf("/")+1;
		int thumEnd = imgPath.lastIndexOf(".");
		if (thumEnd < thumStart) {
			thumEnd = imgPath.length();
		}
		final String thumPath = imgPath.substring(thumStart,thumEnd)+"_thumb2";
		// The tag lets the async callback check that the cell still shows this thumbnail.
		gridItem.SetImageTag(thumPath);
		if (!thumPath.equals("")) {
			Bitmap bit = imgload.loadImage(gridItem.getImageView(), thumPath,
					pitem.getImgFile(), new ImageLoader.ImageDownLoadCallBack() {
						@Override
						public void ImageDownLoad(ImageView iv, Bitmap bitmap) {
							// If the cell was rebound to another photo while loading, the tags
							// differ and the late bitmap is dropped.
							if (iv.getTag() != null
									&& iv.getTag().equals(thumPath)) {
								iv.setImageBitmap(ImageUtils.adjustPhotoRotation(bitmap,pitem.getImgFile()));
							}
						}
					});
			// A bitmap returned at once is shown directly; otherwise the cell waits for the
			// callback. Rotation is corrected from the original file path in both cases.
			if (bit != null) {
				gridItem.SetBitmap(ImageUtils.adjustPhotoRotation(bit,pitem.getImgFile()));
			}
		}
      
		boolean chked = pitem.isSelect();
		if (chked) {
			gridItem.getIVMask().setVisibility(View.VISIBLE);
		}
		else {
			gridItem.getIVMask().setVisibility(View.GONE);
		}
		gridItem.setChecked(chked);
		final PhotoGridItem cPhotoGridItem = gridItem;
		// The listener is replaced on each bind so it captures this position's item.
		gridItem.getChkImg().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reaching the limit returns early with nothing changed. A null callback would
				// throw after the map and flag were updated.
				if (!pitem.isSelect()) {
					if(AlbumManager.getInstance().isOutOfCount(context))
						return;
					// 增加到已选择集合中
					if (!mapList.containsKey(String.valueOf(pitem.getPhotoID()))) {
						// The map receives a fresh PhotoItem rather than pitem, so its selected
						// flag is not shared with the grid item.
						PhotoItem itm = new PhotoItem(pitem.getPhotoID(), String.valueOf(pitem.getPhotoID()), 
								pitem.getImgFile(),pitem.getPicSize());
						mapList.put(String.valueOf(pitem.getPhotoID()), itm);
					}
					pitem.setSelect(true);
					cPhotoGridItem.setChecked(true);
					cPhotoGridItem.getIVMask().setVisibility(View.VISIBLE);
					callback.ClickPicNum(true, pos, pitem.getImgFile());

				} else {
					mapList.remove(String.valueOf(pitem.getPhotoID()));
					pitem.setSelect(false);
					cPhotoGridItem.setChecked(false);
					cPhotoGridItem.getIVMask().setVisibility(View.GONE);
					callback.ClickPicNum(false, pos, pitem.getImgFile());

				}
			}
		});

		
		return gridItem;

	}

	/** 销毁 **/
	public void DestoryAdp() {
		// Called from the activity's onDestroy.
		if (imgload != null) {
			imgload.DestoryAdapter();
		}
	}

	public void HiddenSelect(boolean isSinglePic) {

	}
}
