package com.jalvifen.utils;

import android.support.v4.app.FragmentTransaction;

import com.jalvifen.base.BaseFragment;

import java.util.Map;
import java.util.Stack;

/**
 * Helpers for the per-tab fragment stacks of the main screen.
 */
public class StackUtils {

    /**
     * True when the stack holds a fragment of the class named className.
     */
    public static boolean containsClass(Stack<BaseFragment> stack, String className) {
        if (stack == null || className == null) {
            return false;
        }
        for (BaseFragment fragment : stack) {
            if (fragment != null && fragment.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the stack holds a fragment of the same class as fragment.
     */
    public static boolean containsFragment(Stack<BaseFragment> stack, BaseFragment fragment) {
        return fragment != null && containsClass(stack, fragment.getClass().getName());
    }

    /**
     * Hides every fragment of every stack in the transaction.
     */
    public static void hideAll(FragmentTransaction transaction, Map<String, Stack<BaseFragment>> stacks) {
        for (Stack<BaseFragment> stack : stacks.values()) {
            for (BaseFragment fragment : stack) {
                transaction.hide(fragment);
            }
        }
    }
}
