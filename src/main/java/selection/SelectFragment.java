/*
 * Fragment that shows the signed-in user's posts in a three-column grid and passes a tapped post
 * to its host activity. onViewCreated reads the user's document from the users collection and
 * takes the username from its instagram map. Only then does it attach a PostsAdapter built from
 * AllPosts.of, so the grid has no adapter and shows nothing until that read succeeds. The host
 * activity must implement OrderListener, because it is cast when the adapter is made.
 */
package selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Map;

import listeners.OrderListener;
import me.fenteza.hiketop.R;
import me.fenteza.instapi.AllPosts;
import me.fenteza.instapi.models.allposts.Node;

/**
 * Lists the posts of the Instagram account linked at onboarding (the "instagram" entry of the
 * user's account document); a tap hands the post to the activity's onNodeSelected.
 */
public class SelectFragment extends Fragment {

    public SelectFragment() {
        // The layout goes to the Fragment constructor, so no onCreateView override is needed. The
        // layout must contain R.id.posts.
        super(R.layout.fragment_select);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView posts = view.findViewById(R.id.posts);
        posts.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .get().addOnSuccessListener(account -> {
                    Map<?, ?> instagram = (Map<?, ?>) account.get("instagram");
                    posts.setAdapter(new PostsAdapter(AllPosts.of((String) instagram.get("username")),
                            (OrderListener) requireActivity()));
                });
    }

    /**
     * Wraps a list fixed at construction. It never changes afterwards, so the adapter makes no
     * notify calls.
     */
    static final class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Node> nodes;
        private final OrderListener listener;

        PostsAdapter(List<Node> nodes, OrderListener listener) {
            this.nodes = nodes;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of item_post must itself be an ImageView, because onBindViewHolder casts
            // itemView to one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Node node = nodes.get(position);
            Glide.with(holder.itemView).load(node.getThumbnailSrc()).into((ImageView) holder.itemView);
            // The listener is reset on every bind, so a recycled view reports the post now at its
            // position and not the one it showed before.
            holder.itemView.setOnClickListener(v -> listener.onNodeSelected(node));
        }

        @Override
        public int getItemCount() {
            return nodes.size();
        }
    }
}
