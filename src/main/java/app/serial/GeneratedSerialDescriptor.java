/*
 * Freezes a SerialClassBuilder into a read-only SerialDescriptor. The constructor copies the
 * builder's parallel element lists into arrays, builds a name-to-index map and defers the hash
 * code to a lazy value. Every per-element getter then indexes those arrays by position. equals and
 * toString walk 0 until elementsCount, so elementsCount must match the number of elements added to
 * the builder. Nullability, inlining and class annotations are fixed answers rather than builder
 * data.
 */
package app.serial;

import J0.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterable;
import kotlin.collections.IndexingIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.Platform_commonKt;

public final class GeneratedSerialDescriptor implements SerialDescriptor, CachedNames {

    public final String serialName;
    public final SerialKind kind;
    public final int elementsCount;
    public final HashSet uniqueNames;
    public final String[] elementNames;
    public final SerialDescriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final boolean[] elementOptionals;
    public final Map indices;
    public final SerialDescriptor[] typeArgumentDescriptors;
    public final Lazy hashCodeLazy;

    public GeneratedSerialDescriptor(String serialName, SerialKind kind, int elementsCount, List typeParameters, SerialClassBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        // Stored as given rather than taken from the size of the builder's lists.
        this.elementsCount = elementsCount;
        ArrayList names = builder.elementNames;
        Intrinsics.checkNotNullParameter(names, "<this>");
        // The name set is built from the list; the builder already rejected duplicates, so it
        // holds as many entries as elementNames.
        HashSet hashSet = new HashSet(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(names, 12)));
        CollectionsKt.toCollection(names, hashSet);
        this.uniqueNames = hashSet;
        int index = 0;
        this.elementNames = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = Platform_commonKt.compactArray(builder.elementDescriptors);
        this.elementAnnotations = (List[]) builder.elementAnnotations.toArray(new List[0]);
        ArrayList optionality = builder.elementOptionality;
        Intrinsics.checkNotNullParameter(optionality, "<this>");
        boolean[] optionals = new boolean[optionality.size()];
        Iterator it = optionality.iterator();
        while (it.hasNext()) {
            // Unboxes each flag by position; index started at 0 above, and addElement stores
            // Boolean.FALSE for each element it adds.
            optionals[index] = (Boolean) it.next();
            index++;
        }
        this.elementOptionals = optionals;
        String[] nameArray = this.elementNames;
        Intrinsics.checkNotNullParameter(nameArray, "<this>");
        // Maps each element name to its index
        IndexingIterable indexedNames = new IndexingIterable(0, new C0.h_2(2, nameArray));
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedNames, 10));
        Iterator indexedNamesIterator = indexedNames.iterator();
        while (true) {
            IndexingIterator indexingIterator = (IndexingIterator) indexedNamesIterator;
            if (!indexingIterator.e.hasNext()) {
                break;
            }
            IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
            entries.add(new Pair(indexedValue.getValue(), indexedValue.getIndex()));
        }
        // Example: names [id, amount] give {id=0, amount=1}; if a name were repeated, toMap would
        // keep its last index.
        this.indices = MapsKt.toMap(entries);
        this.typeArgumentDescriptors = Platform_commonKt.compactArray(typeParameters);
        // Created here but not computed until hashCode is first called; the result is then cached.
        this.hashCodeLazy = LazyKt.lazy(new C0.h_2(5, this));
    }

    @Override
    public final String getElementName(int index) {
        // The index must be in 0 until the array length; otherwise the array access throws
        // ArrayIndexOutOfBoundsException, as in the other per-element getters.
        return this.elementNames[index];
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getSerialNames() {
        // Returns the element-name set itself, not the serial name and not a copy, so changes made
        // through it alter this descriptor.
        return this.uniqueNames;
    }

    @Override
    public final boolean isNullable() {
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
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptionals[index];
    }

    @Override
    public final int hashCode() {
        // Lazy's default mode is synchronized, so concurrent first calls still compute the value
        // once.
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final List getAnnotations() {
        // Class-level annotations are always empty; per-element annotations come from
        // getElementAnnotations.
        return EmptyList.INSTANCE;
    }

    @Override
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Example: with {id=0, amount=1}, "amount" returns 1 and "note" falls through to the line
        // below.
        Object index = this.indices.get(name);
        if (index != null) {
            return ((Number) index).intValue();
        }
        // Callers must check for UNKNOWN_NAME, not for -1.
        return CompositeDecoder.UNKNOWN_NAME;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final String toString() {
        return i_2.R(RangesKt.until(0, this.elementsCount), ", ", this.serialName.concat("("), ")", new B0.c_2(6, this), 24);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Only other GeneratedSerialDescriptor instances can be equal; any other
            // SerialDescriptor implementation compares false.
            if (other instanceof GeneratedSerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) other;
                if (this.serialName.equals(descriptor.getSerialName())) {
                    GeneratedSerialDescriptor otherGenerated = (GeneratedSerialDescriptor) other;
                    // Arrays.equals compares the type-argument descriptors pairwise with their own
                    // equals.
                    if (Arrays.equals(this.typeArgumentDescriptors, otherGenerated.typeArgumentDescriptors)) {
                        int otherCount = descriptor.getElementsCount();
                        int count = this.elementsCount;
                        if (count == otherCount) {
                            // For each element, only the element descriptor's serial name and kind
                            // are compared. Element names, optionality and annotations are
                            // ignored, so two descriptors that differ only in element names are
                            // equal.
                            for (int i = 0; i < count; i++) {
                                SerialDescriptor[] descriptors = this.elementDescriptors;
                                if (!Intrinsics.areEqual(descriptors[i].getSerialName(), descriptor.getElementDescriptor(i).getSerialName())
                                        || !Intrinsics.areEqual(descriptors[i].getKind(), descriptor.getElementDescriptor(i).getKind())) {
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
