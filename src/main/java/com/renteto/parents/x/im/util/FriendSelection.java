/*
 * Keeps a process-wide selection of friends in static fields and compares friends by getId rather
 * than by object identity. select marks the friend with setIsSelect("1") and appends it without
 * checking for duplicates, so selecting the same friend twice adds two entries.
 */
package com.renteto.parents.x.im.util;

import com.renteto.parents.api.dao.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendSelection {
    public static List<Friend> selectedFriends;

    public static void select(Friend friend) {
        if (selectedFriends == null) {
            selectedFriends = new ArrayList<>();
        }
        friend.setIsSelect("1");
        selectedFriends.add(friend);
    }

    // Every selected entry with the friend's id is removed.
    public static void deselect(Friend friend) {
        if (selectedFriends != null&&0<selectedFriends.size()) {
            // Iterating from the end means removing index i does not shift the entries that are
            // still to be visited.
            for (int i = selectedFriends.size() - 1; i >= 0; i--) {
                if(friend.getId().equals(selectedFriends.get(i).getId())) {
                    selectedFriends.remove(i);
                }
            }
        }
    }

    public static boolean isSelected(Friend friend) {
        boolean isSelected = false;
        // Creates the list lazily, so selectedFriends is non-null after any isSelected call.
        if (selectedFriends == null) {
            selectedFriends = new ArrayList<>();
        }
        for (Friend selectedFriend : selectedFriends) {
            if (friend.getId().equals(selectedFriend.getId())) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    public static Friend currentFriend;

    /**
     * Empties the list but keeps the same list object, and currentFriend is left as it was.
     */
    public static void clear() {
        if (selectedFriends != null) {
            selectedFriends.clear();
        }
    }
}
