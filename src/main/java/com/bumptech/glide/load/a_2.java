package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import d2.b_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Static helpers that ask each ImageHeaderParser in list order and keep the first definite answer.
 * A result of -1 or UNKNOWN means the next parser is tried.
 */
public abstract class a_2
{
	public a_2()
	{
	}

	/**
	 * Reads orientation from a stream. A null stream gives -1 without calling any parser. A stream
	 * without mark support is wrapped so every parser can reread it from the same start.
	 */
	public static int b( List list, final InputStream is, final b_2 arrayPool )
		throws IOException
	{
		if( is == null )
		{
			return -1;
		}
		InputStream stream = is;
		if( !stream.markSupported() )
		{
			stream = new RecyclableBufferedInputStream( is, arrayPool );
		}
		// The read limit 0x500000 is 5,242,880 bytes. If a parser reads past it, reset may throw
		// IOException, and that exception ends the whole search.
		stream.mark( 0x500000 );
		final InputStream markedStream = stream;
		return d( list, new g_2()
			{
				@Override
				public int a( ImageHeaderParser imageheaderparser )
					throws IOException
				{
					try
					{
						return imageheaderparser.b( markedStream, arrayPool );
					}
					finally
					{
						// Reset runs in finally so the next parser and the caller see the stream
						// from the marked start, even if this parser threw.
						markedStream.reset();
					}
				}
		}
		);
	}

	public static int c( List list, final ByteBuffer byteBuffer, final b_2 arrayPool )
		throws IOException
	{
		// A null buffer gives -1 without calling any parser.
		if( byteBuffer == null )
		{
			return -1;
		}
		return d( list, new g_2()
			{
				@Override
				public int a( ImageHeaderParser imageheaderparser )
					throws IOException
				{
					return imageheaderparser.a( byteBuffer, arrayPool );
				}
		}
		);
	}

	public static int a( List list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final b_2 arrayPool )
		throws IOException
	{
		return d( list, new g_2()
			{
				@Override
				public int a( ImageHeaderParser imageheaderparser )
					throws IOException
				{
					InputStream stream = null;
					try
					{
						// Each parser gets its own buffered stream over the descriptor.
						stream = new RecyclableBufferedInputStream( new FileInputStream( parcelFileDescriptorRewinder.a().getFileDescriptor() ), arrayPool );
						return imageheaderparser.b( stream, arrayPool );
					}
					finally
					{
						// Close errors are swallowed so they cannot replace the parser's result or
						// exception.
						if( stream != null )
						{
							try
							{
								stream.close();
							}
							catch( IOException e )
							{
							}
						}
						// reset the descriptor again after reading
						parcelFileDescriptorRewinder.a();
					}
				}
		}
		);
	}

	/**
	 * Returns the first value that is not -1. An empty list, or every parser returning -1, gives
	 * -1. An exception from a parser stops the loop, so later parsers are not tried.
	 */
	public static int d( List list, g_2 parserintcallback )
		throws IOException
	{
		for( int i = 0; i < list.size(); )
		{
			int j = parserintcallback.a( (ImageHeaderParser)list.get( i ) );
			if( j == -1 )
			{
				i++;
			} else
			{
				return j;
			}
		}

		return -1;
	}

	/**
	 * Same as b, but for image type: a null stream gives UNKNOWN.
	 */
	public static ImageHeaderParser.ImageType f( List list, final InputStream is, final b_2 arrayPool )
		throws IOException
	{
		if( is == null )
		{
			return ImageHeaderParser.ImageType.UNKNOWN;
		}
		InputStream stream = is;
		if( !stream.markSupported() )
		{
			stream = new RecyclableBufferedInputStream( is, arrayPool );
		}
		stream.mark( 0x500000 );
		final InputStream markedStream = stream;
		return h( list, new h_2()
			{
				@Override
				public ImageHeaderParser.ImageType a( ImageHeaderParser imageheaderparser )
					throws IOException
				{
					try
					{
						return imageheaderparser.d( markedStream );
					}
					finally
					{
						markedStream.reset();
					}
				}
		}
		);
	}

	public static ImageHeaderParser.ImageType g( List list, final ByteBuffer byteBuffer )
		throws IOException
	{
		// A null buffer gives UNKNOWN without calling any parser.
		if( byteBuffer == null )
		{
			return ImageHeaderParser.ImageType.UNKNOWN;
		}
		return h( list, new h_2()
			{
				@Override
				public ImageHeaderParser.ImageType a( ImageHeaderParser imageheaderparser )
					throws IOException
				{
					return imageheaderparser.c( byteBuffer );
				}
		}
		);
	}

	public static com.bumptech.glide.load.ImageHeaderParser.ImageType e(List list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final b_2 arrayPool)
        throws IOException
    {
        return h(list, new h_2() {
            @Override
            public com.bumptech.glide.load.ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
                throws IOException
            {
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.d(stream);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                    // reset the descriptor again after reading
                    parcelFileDescriptorRewinder.a();
                }
            }

        });
    }

	/**
	 * Returns the first type that is not UNKNOWN. An empty list gives UNKNOWN.
	 */
	public static com.bumptech.glide.load.ImageHeaderParser.ImageType h(List list, h_2 parserTypeCallback)
        throws IOException
    {
        for(int i = 0; i < list.size(); i++)
        {
            com.bumptech.glide.load.ImageHeaderParser.ImageType type = parserTypeCallback.a((ImageHeaderParser)list.get(i));
            if(type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN)
                return type;
        }

        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Applies one parser and returns its orientation, or -1 for no answer.
     */
    public static interface g_2
    {
        public abstract int a(ImageHeaderParser imageheaderparser)
            throws IOException;
    }

    public static interface h_2
    {

        public abstract com.bumptech.glide.load.ImageHeaderParser.ImageType a(ImageHeaderParser imageheaderparser)
            throws IOException;
    }
}
