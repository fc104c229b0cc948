/*
 * Holds one shared Jackson StringKeySerializer, created once at class initialisation, for reuse.
 */
package unnamed;

import com.fasterxml.jackson.databind.ser.std.StdKeySerializers;

public abstract class JsonKeySerializers
{
	public static final StdKeySerializers.StringKeySerializer STRING_KEY_SERIALIZER;

	static {
		STRING_KEY_SERIALIZER = new StdKeySerializers.StringKeySerializer();
	}
}
