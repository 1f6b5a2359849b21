// Stand-in for the maker's Instagram client (me.fenteza.instapi, not served here) and the Instagram
// server behind it: the posts of each account, kept in memory.
package me.fenteza.instapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.fenteza.instapi.models.allposts.Node;

public final class AllPosts {
    private static final Map<String, List<Node>> posts = new HashMap<>();

    /** Publishes a post on the account with this username. */
    public static synchronized void publish(String username, Node node) {
        posts.computeIfAbsent(username, name -> new ArrayList<>()).add(0, node);
    }

    /** The account's posts, newest first. */
    public static synchronized List<Node> of(String username) {
        return new ArrayList<>(posts.getOrDefault(username, new ArrayList<>()));
    }
}
