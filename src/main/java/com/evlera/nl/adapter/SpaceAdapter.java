/*
 * Lists album entries for a space screen, optionally preceded by a header row used to publish.
 * When type is 0, position 0 is the header and every later position maps to beans at position
 * minus one; for any other type there is no header and positions map directly. Each album row
 * shows a day and month taken from the entry's date and fills a container with one inflated view
 * per association: text, up to four images, or a video cover. Header actions and association taps
 * cast the context to MySpaceActivity and start activities for results with request codes 3 and 4,
 * so the adapter has to be hosted by that activity.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.stfalcon.multiimageview.MultiImageView;
import com.evlera.nl.R;
import com.evlera.nl.activity.AssociationDatailActivity;
import com.evlera.nl.activity.MySpaceActivity;
import com.evlera.nl.activity.SendAlbumTwoActivity;
import com.evlera.nl.activity.VideoPlayerActivity;
import com.evlera.nl.bean.AlbumBean;
import com.evlera.nl.bean.Association;
import com.evlera.nl.circle.widgets.NewCircleVideoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEAD = 0; //第一行显示发布
    public static final int TYPE_LIST = 1; //中间列表
    private final int ZERO_VIEW = 0;
    private final int ONE_VIEW = 1;
    private final int TWO_VIEW = 2;
    private final int THREE_VIEW = 3;
    private final int FOUR_VIEW = 4;
    private Context context;
    /**
     * Zero means the list carries the header row, which shifts every data index down by one and
     * adds one to the item count.
     */
    private int type;
    private ArrayList<AlbumBean.ResultBean> beans;

    public SpaceAdapter(Context context, int type, ArrayList<AlbumBean.ResultBean> beans) {
        this.context = context;
        this.type = type;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_item_a, parent, false);
            vh = new SpaceAViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_list_item, parent, false);
            vh = new SpaceMainViewHolder(view);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position of a type-0 adapter is a header; with any other type, position 0
        // is already a data row.
        if (position==0 && type == 0) {
            return TYPE_HEAD;
        }
        return TYPE_LIST;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int circlePositionone;
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                SpaceAViewHolder vha = (SpaceAViewHolder) holder;
                // Tapping the header image asks the hosting MySpaceActivity to show its dialog;
                // the cast throws ClassCastException if the context is any other kind.
                vha.space_a_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MySpaceActivity) context).showDialog();
                    }
                });
                // A long press opens SendAlbumTwoActivity with imgsType -1, the same value that
                // marks text-only associations below, for request code 3; returning true consumes
                // the press so the plain click does not also fire.
                vha.space_a_img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Intent intent = new Intent(context, SendAlbumTwoActivity.class);
                        intent.putExtra("imgsType", -1);
                        ((MySpaceActivity) context).startActivityForResult(intent, 3);
                        return true;
                    }
                });
                break;
            default:
                // With type 0, position 1 maps to beans[0]; three beans give four items, and
                // position 3 binds beans[2].
                if (type == 0) {
                    circlePositionone = position - 1;
                }else{
                    circlePositionone = position;
                }
                final AlbumBean.ResultBean albumBean = beans.get(circlePositionone);
                SpaceMainViewHolder mainViewHolder = (SpaceMainViewHolder) holder;
                String date = albumBean.getDate();
                // The date is split on dashes, and only a three-part value updates the labels: the
                // third part becomes the day and the second part followed by 月 becomes the month.
                // Any other shape leaves whatever the recycled holder showed before.
                String[] split = date.split("-");
                if (split.length == 3) {
                    mainViewHolder.space_day.setText(split[2]);
                    mainViewHolder.space_month.setText(split[1] + "月");
                }
                // Clearing first matters because a recycled holder still holds the views added for
                // its previous entry; without it, associations would pile up.
                mainViewHolder.ll_album_container.removeAllViews();
                for (final Association.ResultBean item : albumBean.getAssociation()) {
                    // The view stays null for imgsType values other than -1, 0 and 1, and the null
                    // check below then skips that association.
                    View view = null;
                    if (item.getImgsType() == -1) {//文字
                        view = LayoutInflater.from(mainViewHolder.ll_album_container.getContext()).inflate(R.layout.space_item_e, null, false);
                        TextView spaceContext = (TextView) view.findViewById(R.id.space_context);
                        spaceContext.setText(item.getContent());
                    } else if (item.getImgsType() == 0) {//图片
                        view = LayoutInflater.from(mainViewHolder.ll_album_container.getContext()).inflate(R.layout.space_item_b, null, false);
                        final MultiImageView multiImageView = (MultiImageView) view.findViewById(R.id.space_multi_img);
                        TextView spaceContext = (TextView) view.findViewById(R.id.space_context);
                        if (!TextUtils.isEmpty(item.getContent())) {
                            spaceContext.setText(item.getContent());
                        }
                        List<Association.ResultBean.ImgsBean> imgs = item.getImgs();
                        if (imgs != null) {
                            // At most four images are requested; with six images only indexes 0 to
                            // 3 are loaded.
                            int size = item.getImgs().size() > 4 ? 4 : item.getImgs().size();
                            for (int i = 0; i < size; i++) {
                                // Each image is fetched as a Bitmap and appended to the
                                // MultiImageView when its load finishes, so images appear in
                                // completion order, not list order.
                                final Association.ResultBean.ImgsBean imgsBean = imgs.get(i);
                                //原图
                                Glide.with(context).load(imgsBean.getPathUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        multiImageView.addImage(resource);
                                    }
                                });
                            }
                        }
                    } else if (item.getImgsType() == 1) {//视频
                        view = LayoutInflater.from(mainViewHolder.ll_album_container.getContext()).inflate(R.layout.space_item_c, null, false);
                        final NewCircleVideoView videoBody = (NewCircleVideoView) view.findViewById(R.id.space_video);
                        TextView spaceContext = (TextView) view.findViewById(R.id.space_context);
                        spaceContext.setText(item.getContent());
                        final List<Association.ResultBean.ImgsBean> imgs = item.getImgs();
                        // Only the last entry of imgs is used for a video. Its cover URL is shown
                        // as the preview, and when play starts the cover and path URLs go to
                        // VideoPlayerActivity as videoImg and videoUrl. Without images there is no
                        // cover and no play listener.
                        if (imgs != null && imgs.size() > 0) {
                            final Association.ResultBean.ImgsBean imgsBean = imgs.get(imgs.size() - 1);
                            videoBody.setVideoImgUrl(imgsBean.getCoverPathUrl());
                            videoBody.setOnStartPlayListener(new NewCircleVideoView.OnStartPlayListener() {
                                @Override
                                public void onStartPlay() {
                                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                                    intent.putExtra("videoImg", imgsBean.getCoverPathUrl());
                                    intent.putExtra("videoUrl", imgsBean.getPathUrl());
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                    if (view != null) {
                        // Each shown association view opens AssociationDatailActivity with the
                        // item itself as the associationBean extra, for request code 4 on the
                        // hosting MySpaceActivity.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, AssociationDatailActivity.class);
                                intent.putExtra("associationBean", item);
                                ((MySpaceActivity) context).startActivityForResult(intent, 4);
                            }
                        });
                        mainViewHolder.ll_album_container.addView(view);
                    }
                }
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Type 0 reserves one extra slot for the header, so an empty list still shows the header
        // alone.
        if (type == 0) {
            return beans.size() + 1;
        }
        return beans.size();
    }

    //顶部发布
    static class SpaceAViewHolder extends RecyclerView.ViewHolder {
        ImageView space_a_img;
        TextView space_item_date;

        public SpaceAViewHolder(View view) {
            super(view);
            space_a_img = (ImageView) view.findViewById(R.id.space_a_img);
            space_item_date = (TextView) view.findViewById(R.id.space_item_date);
        }
    }

    //main
    static class SpaceMainViewHolder extends RecyclerView.ViewHolder {
        TextView space_day;
        TextView space_month;
        LinearLayout ll_album_container;

        public SpaceMainViewHolder(View view) {
            super(view);
            space_day = (TextView) view.findViewById(R.id.space_day);
            space_month = (TextView) view.findViewById(R.id.space_month);
            ll_album_container = (LinearLayout) view.findViewById(R.id.ll_album_container);
        }
    }

    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss pattern with a formatter built on each call; on a
     * ParseException it prints the stack trace and returns null, so callers need to check the
     * result.
     */
    public Date StringToDate(String dateStr) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = formatter.parse(dateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
