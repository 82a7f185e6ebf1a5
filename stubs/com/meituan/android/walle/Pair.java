// Stand-in for walle's Pair: two values.
package com.meituan.android.walle;

final class Pair<A, B> {

    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    A getFirst() {
        return first;
    }

    B getSecond() {
        return second;
    }
}
