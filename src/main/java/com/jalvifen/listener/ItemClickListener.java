package com.jalvifen.listener;

/**
 * Receives a tap on a list row: the row's item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
