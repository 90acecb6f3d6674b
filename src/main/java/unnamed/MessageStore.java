package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The files DataStore keeps its encrypted records in: one folder a channel under the app's files,
 * one file a record, named by its id so they load in the order they came.
 */
final class MessageStore {
    private static final MessageStore INSTANCE = new MessageStore();

    static MessageStore getInstance() {
        return INSTANCE;
    }

    private static File folder(ChannelType channel) {
        File dir = new File(AppConfig.context.getFilesDir(), "td_store/" + (channel == null ? "APP" : channel.getName()));
        dir.mkdirs();
        return dir;
    }

    synchronized void store(ChecksumProperties properties, PushRequest request) throws Exception {
        File file = new File(folder(request.channel), properties.getId() + "_" + Integer.toHexString(properties.getChecksum()));
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(properties.getData());
        } finally {
            out.close();
        }
    }

    synchronized List load(ChannelType channel, int limit) throws Exception {
        String[] names = folder(channel).list();
        Arrays.sort(names);
        List list = new ArrayList();
        for (int i = 0; i < names.length && i < limit; i++) {
            RandomAccessFile file = new RandomAccessFile(new File(folder(channel), names[i]), "r");
            try {
                byte[] data = new byte[(int) file.length()];
                file.readFully(data);
                list.add(data);
            } finally {
                file.close();
            }
        }
        return list;
    }

    synchronized void remove(ChannelType channel) {
        for (File file : folder(channel).listFiles()) {
            file.delete();
        }
    }
}
