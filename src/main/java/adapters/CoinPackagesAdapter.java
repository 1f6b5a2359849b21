/*
 * Binds a list of RevenueCat packages to item_coin_package rows, each showing its product's title
 * and price. Tapping a row starts PurchaseDetailActivity with the package identifier under the
 * extra "id". Every bind and count reads the list directly.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Package;

import java.util.List;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.payments.detail.PurchaseDetailActivity;

/**
 * One row per coin package (title and price); a tap opens the package's purchase screen.
 */
public class CoinPackagesAdapter extends RecyclerView.Adapter<CoinPackagesAdapter.Holder> {
    private final Context context;
    /**
     * Public and replaceable. Whoever swaps or edits this list must notify the adapter, or rows
     * and item count go out of step.
     */
    public List<Package> packages;

    public CoinPackagesAdapter(Context context, List<Package> packages) {
        this.context = context;
        this.packages = packages;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_coin_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Package aPackage = packages.get(position);
        holder.title.setText(aPackage.getProduct().getTitle());
        holder.price.setText(aPackage.getProduct().getPrice());
        // The listener is set again on every bind because holders are recycled. Capturing aPackage
        // makes a tap open the package now bound at this position, not an earlier one.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, PurchaseDetailActivity.class).putExtra("id", aPackage.getIdentifier())));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.package_title);
            price = itemView.findViewById(R.id.package_price);
        }
    }
}
