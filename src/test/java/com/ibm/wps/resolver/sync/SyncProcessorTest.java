/*
 * Runs each kind of SyncProcessor over a temporary folder, wrapped in FileSyncTargetModel, against
 * a fake archive of paths. The changes the processor reports to a recording SyncContentHandler are
 * then compared with the expected list. Files in the folder get the time OLD or NEW, while every
 * archive entry is dated NEW, so only files set to OLD count as out of date. The handler must be
 * set before synchronize is called. The recorded changes are sorted, so the checks do not depend
 * on the order in which entries are visited.
 */
package com.ibm.wps.resolver.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncProcessor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Synchronizes a directory with an archive and checks the changes that the processors report.
 */
public class SyncProcessorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * OLD and NEW serve only as two instants with OLD before NEW; file times are set from them in
	 * milliseconds.
	 */
	private static final Date OLD = new Date(1000000000000L);

	private static final Date NEW = new Date(1500000000000L);

	/** An archive of the given paths, all dated NEW; directories end with a slash. */
	private static ArchiveInputStream archive(final String... paths) {
		// The anonymous stream holds this one iterator, so each archive can be walked only once,
		// in the order the paths were given.
		final Iterator<String> it = Arrays.asList(paths).iterator();
		return new ArchiveInputStream() {
			private final InputStream empty = new ByteArrayInputStream(new byte[0]);

			@Override
			public Entry getNextEntry() {
				if (!it.hasNext()) {
					return null;
				}
				final String path = it.next();
				return new Entry() {
					@Override
					public String getPath() {
						return path;
					}

					@Override
					public Date getLastModified() {
						return NEW;
					}

					@Override
					public boolean isDirectory() {
						// A trailing slash alone marks a directory, so "new/" is a directory and
						// "new/x.txt" a file.
						return path.endsWith("/");
					}

					@Override
					public boolean isOpen() {
						return true;
					}

					@Override
					public int read() throws IOException {
						return empty.read();
					}
				};
			}

			@Override
			public void closeEntry() {
			}

			@Override
			public void finish() {
			}

			@Override
			public boolean isOpen() {
				return true;
			}

			@Override
			public int read() throws IOException {
				return empty.read();
			}
		};
	}

	/** Records the changes as "verb path". */
	private static final class Recorder implements SyncContentHandler {
		final List<String> changes = new ArrayList<String>();

		public void startDocument() {
		}

		public void endDocument() {
		}

		public boolean createDirectory(String name, String parentPath, Date lastModified) {
			// Each method returns the result of List.add, which is true here, so the processor
			// sees every change as done.
			return changes.add("mkdir " + parentPath + name);
		}

		public boolean createFile(String name, String parentPath, InputStream is, Date lastModified) {
			return changes.add("create " + parentPath + name);
		}

		public boolean updateFile(String path, InputStream is, Date lastModified) {
			return changes.add("update " + path);
		}

		public boolean deleteDirectory(String path) {
			return changes.add("rmdir " + path);
		}

		public boolean deleteFile(String path) {
			return changes.add("delete " + path);
		}
	}

	private File file(String name, Date lastModified) throws IOException {
		final File f = folder.newFile(name);
		// setLastModified returns false when the time could not be set; asserting its result stops
		// a test from running with an unexpected file time.
		assertTrue(f.setLastModified(lastModified.getTime()));
		return f;
	}

	private List<String> run(SyncProcessor processor, String... paths) throws IOException {
		final Recorder recorder = new Recorder();
		processor.setContentHandler(recorder);
		assertTrue(processor.synchronize(new FileSyncTargetModel(folder.getRoot()), archive(paths)));
		Collections.sort(recorder.changes);
		return recorder.changes;
	}

	@Test
	public void replaceCreatesUpdatesAndDeletes() throws IOException {
		file("kept.txt", OLD);
		// kept.txt is older than its NEW entry, so it is updated; gone.txt is not in the archive,
		// so replace deletes it; new/ and new/x.txt are created.
		file("gone.txt", OLD);
		assertEquals(Arrays.asList("create new/x.txt", "delete gone.txt", "mkdir new", "update kept.txt"),
				run(new ReplaceSyncProcessor(true), "kept.txt", "new/", "new/x.txt"));
	}

	@Test
	public void replaceLeavesFilesThatAreNotOlder() throws IOException {
		file("same.txt", NEW);
		// same.txt has the same time as its entry and is therefore not older, so nothing changes.
		assertEquals(Collections.emptyList(), run(new ReplaceSyncProcessor(true), "same.txt"));
	}

	@Test
	public void deleteRemovesOnlyWhatTheArchiveHolds() throws IOException {
		file("a.txt", OLD);
		file("b.txt", OLD);
		// b.txt is not in the archive, so delete leaves it alone.
		assertEquals(Arrays.asList("delete a.txt"), run(new DeleteSyncProcessor(), "a.txt"));
	}

	@Test
	public void deleteOfADirectoryTakesTheFilesListedAfterIt() throws IOException {
		folder.newFolder("d");
		file("d/x.txt", OLD);
		// d/x.txt comes before "d/" and is deleted on its own; d/y.txt comes after it and gets no
		// delete of its own, since removing the directory covers it.
		file("d/y.txt", OLD);
		assertEquals(Arrays.asList("delete d/x.txt", "rmdir d/"),
				run(new DeleteSyncProcessor(), "d/x.txt", "d/", "d/y.txt"));
	}

	@Test
	public void mergeCreatesAndUpdatesButKeepsTheRest() throws IOException {
		file("kept.txt", OLD);
		file("own.txt", OLD);
		// Merge creates and updates like replace does, but it keeps own.txt even though the
		// archive lacks it.
		assertEquals(Arrays.asList("create new.txt", "update kept.txt"),
				run(new MergeSyncProcessor(true), "kept.txt", "new.txt"));
	}

	@Test
	public void updateChangesOnlyFilesThatStandAlready() throws IOException {
		file("kept.txt", OLD);
		file("own.txt", OLD);
		// Update changes only kept.txt: it creates neither new/, new/x.txt nor y.txt, since they
		// are not in the folder, and it keeps own.txt.
		assertEquals(Arrays.asList("update kept.txt"), run(new UpdateSyncProcessor(true), "kept.txt", "new/", "new/x.txt", "y.txt"));
	}
}
