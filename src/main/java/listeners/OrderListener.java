/*
 * Implemented by the host activity; LikesFragment calls placeOrder with the like count and its
 * coin price.
 */
package listeners;

import me.fenteza.instapi.models.allposts.Node;

/**
 * The likes screen's steps: a post is picked, then an order of quantity likes costing coins.
 */
public interface OrderListener {
    void onNodeSelected(Node node);

    void placeOrder(int quantity, int coins);
}
