// Stand-in for AppCompat's renamed array-set iterator: walks a set's elements by index.
package collection;

import java.util.Iterator;
import java.util.List;

public final class SetIterator<E> implements Iterator<E> {
    private final List<E> elements;
    private int index;

    public SetIterator(List<E> elements) {
        this.elements = elements;
    }

    @Override
    public boolean hasNext() {
        return index < elements.size();
    }

    @Override
    public E next() {
        return elements.get(index++);
    }

    @Override
    public void remove() {
        elements.remove(--index);
    }
}
