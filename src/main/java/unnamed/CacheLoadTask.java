/*
 * Reads the enabled flag from the start of CacheStore's file while CacheStore is locked. It then
 * either starts caching or closes CacheStore.stream.
 */
package unnamed;

final class CacheLoadTask implements Runnable
{
    @Override
    public void run()
    {
        try
        {
            CacheStore.lock();
            // An empty file leaves enabled at whatever it already held. Read errors are swallowed,
            // and finally still releases the lock.
            if(CacheStore.cacheFile.length()>0)
            {
                CacheStore.cacheFile.seek(0L);
                CacheStore.enabled=CacheStore.cacheFile.readBoolean();
            }
        }
        catch(Throwable e)
        {
        }
        finally
        {
            CacheStore.unlock();
        }

        if(CacheStore.enabled)
        {
            CacheStore.startCache();
        }
        else
        {
            try
            {
                if(CacheStore.stream!=null) CacheStore.stream.close();
            }
            catch(Throwable e)
            {
            }
        }
    }
}
