/*
 * Shows orders as item_order rows with the id, a "completed/maximum" count and "Completed" or
 * "Processing..." taken from isComplete. A tap passes the order's id, completion flag and both
 * quantities to OrderDetailActivity as extras, so that screen has them without looking the order
 * up. The list reference is final but its contents can change, and callers must then notify the
 * adapter.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.beans.Order;
import me.fenteza.hiketop.ui.activities.orders.detail.OrderDetailActivity;

/**
 * One row per order: id, progress and state; a tap opens the order's detail.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.Holder> {
    private final Context context;
    public final List<Order> items;

    public OrdersAdapter(Context context, List<Order> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Order order = items.get(position);
        holder.orderId.setText(order.getOrderId());
        // Ints joined around a String, so completed 40 and maximum 100 give "40/100".
        holder.orderStats.setText(order.getCompleted_quantity() + "/" + order.getMaximum_quantity());
        holder.statusText.setText(order.isComplete() ? "Completed" : "Processing...");
        // The extra keys id, state, count and max are what OrderDetailActivity receives. Renaming
        // one here without changing the reader breaks the detail screen.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("id", order.getOrderId());
            intent.putExtra("state", order.isComplete());
            intent.putExtra("count", order.getCompleted_quantity());
            intent.putExtra("max", order.getMaximum_quantity());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView orderId;
        final TextView orderStats;
        final TextView statusText;

        Holder(View view) {
            super(view);
            orderId = view.findViewById(R.id.order_id);
            orderStats = view.findViewById(R.id.order_stats);
            statusText = view.findViewById(R.id.status_text);
        }
    }
}
