/*
 * Checks that ComponentWrapper.parseConstraintStates reads a ConstraintSet element from an XML
 * resource into a ConstraintSetBuilder keyed by the set's id, and that it refuses a child tag
 * placed outside a Constraint. Each test reopens the resource and moves a fresh parser onto the
 * chosen ConstraintSet start tag before parsing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ConstraintStatesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A parser on the start tag of the n-th ConstraintSet of the test's resource. */
    private XmlResourceParser constraintSet(int n) throws Exception {
        final XmlResourceParser parser = this.context.getResources().getXml(R.xml.constraints);
        // The condition short-circuits, so --n runs only on a ConstraintSet start tag and n counts
        // those tags: with n = 2 the first match drops n to 1 and the loop goes on, and the second
        // drops it to 0 and stops there.
        while (parser.next() != XmlPullParser.START_TAG || !"ConstraintSet".equals(parser.getName()) || --n > 0) {
            // skip to it
        }
        return parser;
    }

    @Test
    public void readsConstraintsOfASet() throws Exception {
        // The parsed sets are later read from the wrapper's extra as a sparse array keyed by set
        // id.
        final ComponentWrapper states = new ComponentWrapper(6, null, new SparseArray<ConstraintSetBuilder>());
        states.parseConstraintStates(this.context, constraintSet(1));
        final ConstraintSetBuilder set = (ConstraintSetBuilder) ((SparseArray<?>) states.extra).get(R.id.start);
        assertEquals(2, set.constraints.size());
        final ConstraintHolder title = set.constraints.get(R.id.title);
        // Attribute values are kept as strings: rotation under the transform part, alpha under the
        // property set, custom attributes by name.
        assertEquals("45.0", title.transform.attributes.get("rotation"));
        assertEquals("0.5", title.propertySet.attributes.get("alpha"));
        assertEquals("#ff0000", title.customAttributes.get("textColor"));
        // A guideline child is flagged on its layout part.
        assertTrue(set.constraints.get(R.id.guide).layout.guideline);
    }

    @Test
    public void refusesAChildTagOutsideAConstraint() throws Exception {
        final ComponentWrapper states = new ComponentWrapper(6, null, new SparseArray<ConstraintSetBuilder>());
        final XmlResourceParser parser = constraintSet(2);
        final RuntimeException error = assertThrows(RuntimeException.class,
                () -> states.parseConstraintStates(this.context, parser));
        // Only the message prefix is checked, so text after it may vary.
        assertTrue(error.getMessage().startsWith("XML parser error must be within a Constraint"));
    }
}
