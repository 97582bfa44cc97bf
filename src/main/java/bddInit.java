/*
 * Checks for Niveaux.db relative to the working directory and, if found, copies it to
 * ./Niveaux.db, replacing any file there. Returns true only when the file exists and the copy
 * succeeds; a failed copy is printed and yields false.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class bddInit {

	public static boolean init(){
		boolean baseExistante = false;
		File fichierSource = new File("Niveaux.db"); 
        File fichierCible = new File("./Niveaux.db");

        try {
            if (fichierSource.exists()) {
            	System.out.println("Base existante trouvÃ©e");
                Files.copy(fichierSource.toPath(), fichierCible.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("Base copiÃ©e dans le rÃ©pertoire courant.");
                baseExistante = true;
            } else {
            	System.out.println("Base inexistante. Elle sera crÃ©Ã©e");
            	baseExistante=false;
            }
        } catch (IOException e) {
            
        	e.printStackTrace();
        }
        return baseExistante;
	}
}
