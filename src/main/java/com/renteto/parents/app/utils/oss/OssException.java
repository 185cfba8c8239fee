/*
 * Checked exception that carries only a message, thrown when an OSS upload fails.
 */
package com.renteto.parents.app.utils.oss;

public class OssException extends Exception {
   public OssException(String message){
       super(message);
   }
}
