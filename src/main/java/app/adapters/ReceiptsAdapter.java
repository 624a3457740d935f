package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.receipt.ReceiptModel;

/**
 * Read-only list of deposited receipts: depositor name, value, order number and the deposit's
 * picture, which the server sends Base64-encoded in Photo (a row whose picture does not decode hides
 * it).
 */
public class ReceiptsAdapter extends RowAdapter<ReceiptModel> {
    public Context context;

    public ReceiptsAdapter(Context context, ArrayList<ReceiptModel> items) {
        super(items);
        this.context = context;
    }

    @Override
    protected void bind(RowHolder holder, ReceiptModel item, int position) {
        holder.bind(item.name, item.value, null, item.orderNo);
        // The picture view is looked up on each bind because RowHolder keeps no field for it.
        ImageView pictureView = holder.itemView.findViewById(R.id.itemPicture);
        byte[] bytes = Base64.decode(item.photo, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image.
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        pictureView.setImageBitmap(picture);
        // Visibility is set on every bind so a recycled row does not keep the previous row's
        // state.
        pictureView.setVisibility(picture == null ? View.GONE : View.VISIBLE);
    }
}
