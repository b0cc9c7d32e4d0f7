/*
 * Holds one view id, set in the static initializer rather than inline.
 */
package res.ids;

public final class ViewTreeIds
{
    public static final int view_tree_lifecycle_owner;
    
    static {
        view_tree_lifecycle_owner = 2131231699;
    }
}
