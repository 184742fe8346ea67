package utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Standalone program. Rewrites the versioned jar in the working directory without the listed names
 * and suffixes, building a temporary copy and then replacing the original.
 */
public class RemoveSelectedFilesFromJar {

    public static void main(String[] args) {
    	
    	// construct the name of the archive
    	String lJarFileName = "ExtricomTool.V." + ETProperties.getInstance().getVersion() + ".jar";
    	
    	// create a new unique instance of the Jar file
        File lArchivedFile = new File(lJarFileName);
        // creates a new temporary file to hold the changed Jar file
        File lTempJarFile = new File(lJarFileName + ".tmp");
        // creates a new handle to hold the jar file while changing it. it is initialized to null,
        // pointing to nothing and will hold the archive when passed to an instance of JarFile Class
        JarFile lJarFile = null;

        // creates a filter Array to remove any unnecessary files from the Jar file
        // by iterating over the whole file and taking out any file whose name ends with one of these names
        String[] FILES_TO_DELETE = {"CantLoadBlueMarble_2005_SAm_09_4096.png", 
        		"CantLoadCleanAllWhite.jpg",        
        		"extricom_map.jpg",        
        		"extricom_map2.jpg",        
        		"ExtricomMapHorizontal.jpg",     
        		"ExtricomMapHorizontalSmall.jpg",    
        		"ExtricomMapHorizontalSmallNoHeb.jpg",    
        		"ExtricomMapVertical.jpg",        
        		"bmp.bmp",               
        		"cat.jpg",               
        		"CH_104J.jpg",                
        		"Mexico Site Location Plan 032507.jpg",   
        		"Show Floor.gif",            
        		"worldmap.gif", 
        		"WhiteMap.jpg",
        		"striped-kde-blue.jpg",
        		"wireless-1280.jpg",
        		"42309-1.png",
        		"bad-penguin.jpg",
        		"worldmap.jpg",
        		"about_logo.png",
        		"worldmap.png",
        		"browser1_copy.png",
        		"splash_screen_2.png",
        		"content_left_bot_pic.png",
        		"FamilyWelteLor.png",
        		"splash_screen_empty.png",
        		"logo_extricom_transparent.ico",
        		"splash_screen_5.png",
        		"splash_screen_6.png",
        		"splash_screen_7.png",
        		"splash_screen_empty.png",
        		"Thumbs.db"
        };

        // similarly defines a filter of suffixes to remove from the Jar
        String[] SUFFIXES_TO_DELETE = {"java", "etd", "etv", "etr"} ;

        // variable will be used in order hto copy files byte-by-byte
        byte[] lBuffer = new byte[1024];
        // a boolean flag which will indicate whether to replace the original archive or not
        // it will only be set to True when the new (temporary) Jar file will be successfully created
        boolean lJarWasUpdated = false;
        try {
            // assigns the new unique instance of the Jar file to the Jar file handle at first.
            // it would later be closed when releasing resources
            lJarFile = new JarFile(lArchivedFile);
        } catch (IOException e) {
            System.out.println(e);
            return;
        }

        System.out.println(lJarFileName + " opened.");

        // The temporary jar sits next to the original with ".tmp" appended; FileOutputStream
        // overwrites any leftover file of that name.
        try {
            // assigns the new output stream to be written into, of the temporary file
            JarOutputStream lTempJarOutputStream = new JarOutputStream(new FileOutputStream(lTempJarFile));
            // If copying fails, the catch adds a stub entry before close, because a ZIP output
            // stream with no entries throws when closed. The temporary file is deleted afterwards
            // anyway.
            try {

                // obtains an enumeration of all the entries included in the Jar archive in order to traverse them
                Enumeration lAllEntries = lJarFile.entries();
                // for all the entries it will check them against the filters
                // and will copy the remaining entries to the new temporary Jar output file
                while (lAllEntries.hasMoreElements()) {

                    JarEntry lSingleFileEntry = (JarEntry) lAllEntries.nextElement();
                    // An entry is kept unless one of the two filters matches its name.
                    boolean lFileShouldBeAddedToTempJar = true;

                    // Plain ending match, not a path match. "img/Thumbs.db" matches, and so does
                    // "img/xThumbs.db". A top-level entry named exactly "Thumbs.db" does not,
                    // because the name must be strictly longer.
                    for (String lFileFullNameIterator : FILES_TO_DELETE)
                    {
                        // checks if the current file has a name longer than the current string included in the array
                        // otherwise it's impossible for it to be a MATCH. also verifies that the NAME ENDS WITH the current file name 
                        // represented by lFileFullNameIterator variable
                        if (lSingleFileEntry.getName().length() > lFileFullNameIterator.length() &&
                        		lSingleFileEntry.getName().substring(lSingleFileEntry.getName().length() - lFileFullNameIterator.length()).equals(lFileFullNameIterator))
                        {
                        	// There is no break. Later iterations only ever set false, so the
                        	// result is the same.
                        	lFileShouldBeAddedToTempJar = false;
                        }
                    }
                    
                    if (lFileShouldBeAddedToTempJar)
                    {
                    	// only if the current file name didn't match to one of the list in FILES_TO_DELETE
                    	// will check if it has a suffix from the SUFFIXES_TO_DELETE list. otherwise this would
                    	// be redundant
                    	for (String lSuffixIterator : SUFFIXES_TO_DELETE)
                        {
                            // Suffixes are compared without a dot, so a name like "dir/java" also
                            // matches "java".
                            if (lSingleFileEntry.getName().endsWith(lSuffixIterator))
                            	lFileShouldBeAddedToTempJar = false;
                        }
                    }
                    
                    // if non of the filters above marked the file as not needed, it will write the file to the new Jar output stream
                    if (lFileShouldBeAddedToTempJar)
                    {

                        InputStream lEntryStream = lJarFile.getInputStream(lSingleFileEntry);
                        // Reuses the source entry, so the name and stored attributes carry over.
                        // The entry is closed by the next putNextEntry() or by close().
                        lSingleFileEntry.setCompressedSize(-1);
                        lTempJarOutputStream.putNextEntry(lSingleFileEntry);

                        // copy the file to the output stream, byte by byte, using the buffer defined before
                        int lBytesRead;
                        while ((lBytesRead = lEntryStream.read(lBuffer)) != -1) {
                            lTempJarOutputStream.write(lBuffer, 0, lBytesRead);
                        }
                        lEntryStream.close();
                    }
                }

                // by reaching this line we determine a successful transaction of changing the jar file so we may determine that it was
                // updated by switching lJarWasUpdated to effect a real replace operation later on
                lJarWasUpdated = true;
                

            } catch (Exception e) {
            	// catches any exception occurring while copying the entries and prints it
                System.out.println(e);
                
                // adds a stub entry to the temporary Jar, which will be deleted since the flag is still false
                lTempJarOutputStream.putNextEntry(new JarEntry("stub"));
                
            } finally {
                // closes the output stream holding the temporary new Jar instance 
                lTempJarOutputStream.close();
            }
        } catch (IOException ioe) {
            // in case of an I/O error, the boolean flag is set back to false for the finally clause
            // and the temporary file will be deleted because it's not needed anymore
            System.out.println(ioe);
            lJarWasUpdated = false;
        } finally {
            // The source jar is closed before the delete below, since an open file may not be
            // deletable on some platforms, such as Windows.
            try {
            	// closes the original archive file before updating it
                lJarFile.close();
            } catch (IOException ignored) {
            }
            System.out.println(lJarFileName + " closed.");

            // deletes the temporary Jar file because the boolean flag is unmodified, indicating some error has
            // occurred before the creation of the temporary file was completed successfully
            if (!lJarWasUpdated) {
                lTempJarFile.delete();
            }
        }

        // only if the jar was updated without any tracable errors, will it be deleted and 
        // the temporary file would replace it
        if (lJarWasUpdated) {
            if (!lArchivedFile.delete()) {
                System.out.println(lJarFileName + " could not be deleted.");
                return;
            }
            // Delete then rename is not atomic. Between the two calls, only the .tmp file holds
            // the content.
            if (!lTempJarFile.renameTo(lArchivedFile)) {
                System.out.println(lTempJarFile.getName() + " could not be renamed.");
                return;
            }

            System.out.println(lJarFileName + " updated.");
        }
    }
}
