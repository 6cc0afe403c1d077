/*
 * Collects a class's elements in four parallel lists, where index i of each list describes element
 * i; GeneratedSerialDescriptor's constructor copies them into its arrays.
 */
package app.serial;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.EmptyList;

import r1.o_2;

public final class SerialClassBuilder {
    public final String name;
    public final ArrayList elementNames;
    public final HashSet uniqueNames;
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptionality;

    public SerialClassBuilder(String name) {
        this.name = name;
        this.elementNames = new ArrayList();
        this.uniqueNames = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptionality = new ArrayList();
    }

    public static void addElement(SerialClassBuilder builder, String elementName, o_2 descriptor) {
        Object annotations = EmptyList.INSTANCE;
        // Throws NullPointerException at once if builder is null.
        builder.getClass();
        // add returns false for a name already seen, so a duplicate throws before any list changes
        // and the lists stay the same length. For example, adding "id" twice fails the second time
        // with "Element with name 'id' is already registered in " followed by the builder's name.
        if (builder.uniqueNames.add(elementName)) {
            builder.elementNames.add(elementName);
            builder.elementDescriptors.add(descriptor);
            builder.elementAnnotations.add(annotations);
            builder.elementOptionality.add(Boolean.FALSE);
            return;
        }
        throw new IllegalArgumentException(("Element with name '" + elementName + "' is already registered in " + builder.name).toString());
    }
}
