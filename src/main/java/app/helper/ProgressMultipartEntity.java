package app.helper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传进度
 */
public class ProgressMultipartEntity extends MultipartEntity {
	/**
	 * 进度变化
	 */
	public static interface ProgressListener {
		/**
		 * 处理
		 * @param num 已写入的字节数
		 */
		public void onProgress(long num);
	}
	
    /** The listener. */
    public final ProgressListener progressListener;
    
    /**
     * Instantiates a new progress multipart entity.
     *
     * @param progressListener the progress listener
     */
    public ProgressMultipartEntity(ProgressListener progressListener) {
        super();
        this.progressListener = progressListener;
    }
   
    @Override
    public void writeTo(OutputStream outstream) throws IOException{
        super.writeTo(new ProgressOutputStream(outstream, progressListener));
    }
   
    /**
     * The Class ProgressOutputStream.
     */
    public static class ProgressOutputStream extends FilterOutputStream { 
       
        /** The listener. */
        public final ProgressListener progressListener;
        
        /** The bytes written. */
        public long bytesWritten;

        /**
         * Instantiates a new progress output stream.
         *
         * @param out the out
         * @param progressListener the progress listener
         */
        public ProgressOutputStream(OutputStream out,
                ProgressListener progressListener) {
            super(out);
            this.progressListener = progressListener;
            this.bytesWritten = 0;
        }
       
        /* (non-Javadoc)
         * @see java.io.FilterOutputStream#write(byte[], int, int)
         */
        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            bytesWritten += length;
            progressListener.onProgress(bytesWritten);
        }
       
        /* (non-Javadoc)
         * @see java.io.FilterOutputStream#write(int)
         */
        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            bytesWritten++;
            progressListener.onProgress(bytesWritten);
        }
    }
}
