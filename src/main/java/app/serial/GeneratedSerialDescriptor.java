package app.serial;

import I0.k_2;

import J0.i_2;
import J0.r_2;
import J0.u_2;
import J0.v_2;
import J0.w_2;
import J0.x_2;

import V0.g;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

import q1.M_2;
import q1.j_2;

/**
 * Fixed snapshot of a SerialClassBuilder. The per-element arrays are all indexed by element
 * position.
 */
public final class GeneratedSerialDescriptor implements SerialDescriptor, j_2 {

    public final String serialName;
    public final a.a_2 kind;
    public final int elementsCount;
    public final HashSet uniqueNames;
    public final String[] elementNames;
    public final SerialDescriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final boolean[] elementOptionals;
    public final Map indices;
    public final SerialDescriptor[] typeArgumentDescriptors;
    public final k_2 hashCodeLazy;

    public GeneratedSerialDescriptor(String serialName, a.a_2 kind, int elementsCount, List typeParameters, SerialClassBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        // Stored as passed, not taken from the builder. equals iterates up to it, so it must match
        // the number of elements added.
        this.elementsCount = elementsCount;
        ArrayList names = builder.elementNames;
        g.e(names, "<this>");
        HashSet hashSet = new HashSet(x_2.J(J0.k_2.I(names, 12)));
        i_2.X(names, hashSet);
        this.uniqueNames = hashSet;
        int index = 0;
        // toArray copies, so later additions to the builder do not change these names or
        // annotations.
        this.elementNames = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = M_2.c(builder.elementDescriptors);
        this.elementAnnotations = (List[]) builder.elementAnnotations.toArray(new List[0]);
        ArrayList optionality = builder.elementOptionality;
        g.e(optionality, "<this>");
        boolean[] optionals = new boolean[optionality.size()];
        Iterator it = optionality.iterator();
        while (it.hasNext()) {
            // Unboxing would throw on a null entry. addElement only ever adds Boolean.FALSE.
            optionals[index] = (Boolean) it.next();
            index++;
        }
        this.elementOptionals = optionals;
        String[] nameArray = this.elementNames;
        g.e(nameArray, "<this>");
        // Maps each element name to its index
        v_2 indexedNames = new v_2(0, new C0.h_2(2, nameArray));
        ArrayList entries = new ArrayList(J0.k_2.I(indexedNames, 10));
        Iterator it2 = indexedNames.iterator();
        while (true) {
            w_2 indexingIterator = (w_2) it2;
            if (!indexingIterator.e.hasNext()) {
                break;
            }
            u_2 indexedValue = (u_2) indexingIterator.next();
            entries.add(new I0.g(indexedValue.b, indexedValue.a));
        }
        // Names are unique in the builder, so each name maps to exactly one index.
        this.indices = x_2.L(entries);
        this.typeArgumentDescriptors = M_2.c(typeParameters);
        C0.h_2 hashCodeAction = new C0.h_2(5, this);
        // Computed on the first hashCode call, then reused.
        this.hashCodeLazy = new k_2(hashCodeAction);
    }

    /**
     * Element accessors index the arrays directly. An index outside 0 to elementsCount-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set c() {
        // Returns the descriptor's own set, not a copy.
        return this.uniqueNames;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.elementAnnotations[index];
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.elementDescriptors[index];
    }

    @Override
    public final a.a_2 getKind() {
        return this.kind;
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptionals[index];
    }

    @Override
    public final int hashCode() {
        k_2 lazyValue = this.hashCodeLazy;
        return ((Number) lazyValue.getValue()).intValue();
    }

    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final List getAnnotations() {
        return r_2.d;
    }

    @Override
    public final int getElementIndex(String name) {
        g.e(name, "name");
        Map map = this.indices;
        Object obj = map.get(name);
        if (obj != null) {
            return ((Number) obj).intValue();
        }
        // -3 is kotlinx.serialization's CompositeDecoder.UNKNOWN_NAME. Callers must check for it,
        // not for -1.
        return -3;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final String toString() {
        return i_2.R(a.a_2.D(0, this.elementsCount), ", ", this.serialName.concat("("), ")", new B0.c_2(6, this), 24);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal means same serial name, same type argument descriptors, same element count, and
        // matching serial name and kind for each element. Element names, annotations and
        // optionality are not compared.
        if (this != other) {
            if (other instanceof GeneratedSerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) other;
                if (this.serialName.equals(descriptor.getSerialName())) {
                    GeneratedSerialDescriptor other2 = (GeneratedSerialDescriptor) other;
                    if (Arrays.equals(this.typeArgumentDescriptors, other2.typeArgumentDescriptors)) {
                        int otherCount = descriptor.getElementsCount();
                        int count = this.elementsCount;
                        if (count == otherCount) {
                            for (int i2 = 0; i2 < count; i2++) {
                                SerialDescriptor[] descriptors = this.elementDescriptors;
                                // Element descriptors are compared only by serial name and kind,
                                // not by calling their equals.
                                if (!g.a(descriptors[i2].getSerialName(), descriptor.getElementDescriptor(i2).getSerialName())
                                        || !g.a(descriptors[i2].getKind(), descriptor.getElementDescriptor(i2).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
