/*
 * Supplies the rows of the album list, one per PhotoAlbum, each showing a name, a photo count and
 * a cover thumbnail. Rows are recycled through ViewHolder, and PhotoStyle colours are applied
 * once, when a row is first inflated. The ImageLoader either returns a cover at once or delivers
 * it later through a callback. A tag on the image view drops late results meant for a row that has
 * since been reused. DestoryAdp releases the loader and is called from the activity's onDestroy.
 */
package cn.jj.component.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jj.common.utils.ImageUtils;
import cn.jj.component.R;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {


	private List<PhotoAlbum> aibumList;
	private Context context;
	/**
	 * One loader per adapter; it is released through DestoryAdp.
	 */
	ImageLoader imgload;

	public PhotoAlbumAdapter(List<PhotoAlbum> list, Context context) {
		this.aibumList = list;
		this.context = context;
		imgload = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return aibumList.size();
	}

	@Override
	public Object getItem(int position) {
		return aibumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.album_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv = (ImageView) convertView
					.findViewById(R.id.photoalbum_item_image);
			viewHolder.tv = (TextView) convertView
					.findViewById(R.id.photoalbum_item_name);
			viewHolder.cv = (TextView) convertView
					.findViewById(R.id.photoalbum_item_count);
			viewHolder.ll = convertView.findViewById(R.id.photoalbum_ll_root);
			viewHolder.arrow =  convertView.findViewById(R.id.photoalbum_arrow);
			viewHolder.line = convertView.findViewById(R.id.photoalbum_line);
			convertView.setTag(viewHolder);
			// Styling happens only on inflation, because recycled rows keep the style they were
			// given.
			setStyle(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}



		PhotoAlbum pa = aibumList.get(position);
		viewHolder.tv.setText(pa.getName());
		// Appends a fixed one-character suffix to the count string.
		viewHolder.cv.setText(pa.getCount() + "\u5f20");
		Bitmap bap = null;
		// The key joins the album name and cover id, e.g. "Camera_123_thumb". It serves as the
		// loader key and also as the view tag that the callback compares against.
		String thumPathID = pa.getName() + "_" + pa.getBitmap()+"_thumb";
		viewHolder.iv.setTag(thumPathID);
		viewHolder.iv.setBackgroundResource(R.drawable.nocolor);
		bap = imgload.loadImage(viewHolder.iv, thumPathID, pa.ImgPath, new ImageLoader.ImageDownLoadCallBack() {

			@Override
			public void ImageDownLoad(ImageView iv, Bitmap bitmap) {
				// the view may have been recycled for another album meanwhile
				if(iv.getTag()!=null &&  iv.getTag().equals(thumPathID) ){
					bitmap = ImageUtils.adjustPhotoRotation(bitmap,pa.ImgPath);
					iv.setImageBitmap(bitmap);
				}
			}
		});

		// A non-null result means the loader had the image ready, so it is rotated and shown the
		// same way the callback would do it.
		if (bap != null) {
			bap  = ImageUtils.adjustPhotoRotation(bap,pa.ImgPath);
			viewHolder.iv.setImageBitmap(bap);
		}
		return convertView;
	}
	 /**
	  * Holds a row's views so recycled rows skip findViewById.
	  */
	 public static class ViewHolder {
		 ImageView iv;
		 TextView tv;
		 TextView cv;
		 LinearLayout ll;  
		 ImageView arrow;
		 View line;
	}
	 
	 
	 private  void setStyle(ViewHolder viewHolder){
		 viewHolder.arrow.setImageResource( PhotoStyle.getInstance().getStyle("srcToArrow"));
		 viewHolder.cv.setTextColor(context.getResources().getColor(PhotoStyle.getInstance().getStyle("listContent")));
		 viewHolder.tv.setTextColor(context.getResources().getColor(PhotoStyle.getInstance().getStyle("listTitle")));
		 viewHolder.ll.setBackground(context.getResources().getDrawable(PhotoStyle.getInstance().getStyle("listBgColor")));
		 viewHolder.line.setBackgroundColor(context.getResources().getColor(PhotoStyle.getInstance().getStyle("listLineColor")));
	 }
	 
 
	 /**
	  * Called by PhotoAlbumActivity.onDestroy; does nothing if no loader exists.
	  */
	 public void DestoryAdp(){
		 if(imgload !=null){
			 imgload.DestoryAdapter();
		 }
	 }
	
}
