package adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Objects;

import jp.branera.product.customphotowatch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.ClockConfig;

/**
 * Rows of the watch faces synced from the phone, each showing the face's photo. A tap hands the
 * face's id to the callback.
 */
public final class ShowcaseAdapter extends ListAdapter<ClockConfig, ShowcaseAdapter.ViewHolder> {

    // ========================================================================
    // field
    // ========================================================================

    /**
     * A face is the same item when its id is the same; a row only needs redrawing when the photo
     * changed, since the photo is all it shows.
     */
    private static final DiffUtil.ItemCallback<ClockConfig> DIFF_CALLBACK = new DiffUtil.ItemCallback<ClockConfig>() {
        @Override
        public boolean areItemsTheSame(ClockConfig oldItem, ClockConfig newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(ClockConfig oldItem, ClockConfig newItem) {
            return Arrays.equals(oldItem.getData(), newItem.getData());
        }
    };

    private final Function1<Long, Unit> onPicked;

    // ========================================================================
    // method
    // ========================================================================

    public ShowcaseAdapter(Function1<Long, Unit> onPicked) {
        super(DIFF_CALLBACK);
        this.onPicked = onPicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_showcase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClockConfig config = getItem(position);
        holder.bind(config);
        holder.itemView.setOnClickListener((View v) -> this.onPicked.invoke(config.getId()));
    }

    // ========================================================================
    // inner class
    // ========================================================================

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView faceImage;

        ViewHolder(View itemView) {
            super(itemView);
            this.faceImage = itemView.findViewById(R.id.face_image);
        }

        /**
         * Shows the photo; missing or unreadable bytes show the bundled face, as on the watch face.
         */
        void bind(ClockConfig config) {
            final byte[] data = config.getData();
            final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                this.faceImage.setImageBitmap(bitmap);
            } else {
                this.faceImage.setImageResource(R.drawable.default_face);
            }
        }
    }
}
