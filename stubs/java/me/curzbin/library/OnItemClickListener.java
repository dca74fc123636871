// Stand-in for BottomDialog's me.curzbin.library.OnItemClickListener (not on Maven Central).
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
