package app.text.strings;

/**
 * Compact string lookup table using two-level indirection:
 * <ul>
 *   <li><b>Values</b> — individual characters, split into chunks of 8 192</li>
 *   <li><b>Indices</b> — each entry is a value-index (as a char), split into chunks of 8 192</li>
 *   <li><b>Offsets</b> — each entry is a 32-bit index-index (two chars), split into chunks of 4 096</li>
 * </ul>
 *
 * To decode string <i>n</i>:
 * <ol>
 *   <li>Read the two-char offset at <i>n</i> and <i>n+1</i> to get a half-open range
 *       in the index array.</li>
 *   <li>For each index in that range, follow the value reference into the value array.</li>
 * </ol>
 */
public class EncodedStringTable
{
	private static final String[] valueChunks = {
		""
	};

	private static final String[] indexChunks = {
		""
	};

	private static final String[] offsetChunks = {
		""
	};

	/**
	 * Reconstructs the string at the given index from the compressed lookup table.
	 */
	public static String decodeString(int index)
	{
		int offsetChunkIdx = index / 4096;
		int offsetInChunk = index % 4096;
		int nextIndex = index + 1;
		int nextOffsetChunkIdx = nextIndex / 4096;
		int nextOffsetInChunk = nextIndex % 4096;

		String offsetChunk = offsetChunks[offsetChunkIdx];
		String nextOffsetChunk = offsetChunks[nextOffsetChunkIdx];

		int start = (offsetChunk.charAt(offsetInChunk * 2) & 0xFFFF) | ((offsetChunk.charAt(offsetInChunk * 2 + 1) & 0xFFFF) << 16);
		int end = (nextOffsetChunk.charAt(nextOffsetInChunk * 2) | (nextOffsetChunk.charAt(nextOffsetInChunk * 2 + 1) << 16));

		char[] chars = new char[end - start];
		for(int i = 0; i < chars.length; i++)
		{
			int lookupIndex = start + i;
			int indexChunkIdx = lookupIndex / 8192;
			int indexInChunk = lookupIndex % 8192;
			int valueIndex = indexChunks[indexChunkIdx].charAt(indexInChunk) & 0xffff;

			// Now look up the actual character
			int valueChunkIdx = valueIndex / 8192;
			int valueInChunk = valueIndex % 8192;
			chars[i] = valueChunks[valueChunkIdx].charAt(valueInChunk);
		}

		return new String(chars);
	}
}
