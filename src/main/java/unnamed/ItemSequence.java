/*
 * Pairs a source with a mutable item list; iterating the sequence walks that list and never
 * touches the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemSequence implements Iterable{
    public final Source source;
    public final ArrayList items=new ArrayList();
    
    public ItemSequence(Source source){
        this.source=source;
    }
    
    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
    
}
