package kz.gov.quaberex.kalkan.jce.provider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import kz.gov.quaberex.kalkan.jce.spec.ECKalkanPrivateKeySpec;
import kz.gov.quaberex.kalkan.jce.spec.KalkanRSAPrivateKeySpec;
import kz.gov.quaberex.kalkan.util.BigIntegers;
import kz.gov.quaberex.kalkan.util.io.Streams;

public class JDKKalkanFileKeyStore extends KeyStoreSpi
{
	private static final byte BLOBHEADERSIZE = 8;
	private static final byte PRIVATEKEYBLOB = 0x07;
	
	private static void addIssuerCertToChain(String directory, Certificate cert, Vector<Certificate> certChain)
	throws CertificateException, NoSuchProviderException
	{
		Principal principal = ((X509CertificateObject) cert).getIssuerDN();
		
		File f = new File(directory);
		if(!f.exists())
			throw new CertificateException("Specified directory not found");
		File[] files = f.listFiles();
		for(int i = 0; i < files.length; i++)
			if(files[i].isFile() && files[i].getName().endsWith(".cer"))
				try {
					Certificate nextCert = getCertificateFromFile(files[i].getPath());
					Principal nextPrincipal = ((X509CertificateObject) nextCert).getSubjectDN();
					if(principal.equals(nextPrincipal)) {
						certChain.add(nextCert);
						if(!nextPrincipal.equals(((X509CertificateObject) nextCert).getIssuerDN()))
							addIssuerCertToChain(directory, nextCert, certChain);
						return;
					}
				} catch(CertificateException ex) {
					ex.toString();
				}
	}

	private static Certificate[] getCertificateChainFromFile(String path, String alias)
	throws CertificateException, NoSuchProviderException
	{
		Vector<Certificate> certVector = new Vector<Certificate>();
		Certificate cert = getCertificateFromFile(path, alias);
		if(cert == null)
			return null;
		certVector.add(cert);
		
		addIssuerCertToChain(path, cert, certVector);
		
		Certificate[] certChain = new Certificate[certVector.size()];
		for(int i = 0; i < certVector.size(); i++)
			certChain[i] = (Certificate) certVector.elementAt(i);
		return certChain;
	}

	private static Certificate getCertificateFromFile(String path, String alias)
	throws CertificateException, NoSuchProviderException
	{
		return getCertificateFromFile(path + File.separator + alias + File.separator + "MY" + File.separator + alias + ".cer");
	}

	private static PrivateKey getPrivateKeyFromFile(String path, String alias, Certificate cert)
	throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, IOException
	{
		FileInputStream fis = null;
		byte[] privateKeyBlob;
		try {
			fis = new FileInputStream(path + File.separator + alias + File.separator + alias + ".blob");
			privateKeyBlob = Streams.readAll(fis);
			fis.close();
		} catch (FileNotFoundException ex) {
			ex.toString();
			return null;
		} catch (IOException ex) {
			ex.toString();
			if(fis != null)
				fis.close();
			return null;
		}
		PrivateKey privateKey = null;
		
		String algoritm = ((X509CertificateObject) cert).getPublicKey().getAlgorithm();
		if(algoritm.compareTo("ECGOST3410") == 0) 
		{
			ECKalkanPrivateKeySpec keySpec = new ECKalkanPrivateKeySpec(privateKeyBlob);
			privateKey = new JCEKalkanECPrivateKey(keySpec);					
		} else if (algoritm.compareTo("RSA") == 0) {
			KalkanRSAPrivateKeySpec keySpec = new KalkanRSAPrivateKeySpec(privateKeyBlob);
			privateKey = new JDKKalkanRSAPrivateKey(keySpec);					
		} else throw new NoSuchAlgorithmException("Unsupported algorithm");
		
		return privateKey;
	}


	private static RSAPrivateCrtKeySpec getRSAPrivateKeySpecFromBytes(byte[] privateKeyBlob)
	throws InvalidKeySpecException, IOException
	{		
		if(privateKeyBlob[0] != PRIVATEKEYBLOB)
			throw new InvalidKeySpecException("Data is not a private key");

		ByteArrayInputStream bais = 
			new ByteArrayInputStream(privateKeyBlob, BLOBHEADERSIZE + 4, privateKeyBlob.length - BLOBHEADERSIZE - 4);

		BigInteger pqLen = BigIntegers.getFromByteStream(bais, 4, true); 
		BigInteger n;
		
		BigInteger e = BigIntegers.getFromByteStream(bais, 4, true);
		n = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 8, true);
		
		BigInteger p = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 16, true);
		BigInteger q = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 16, true);
		BigInteger dP = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 16, true);
		BigInteger dQ = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 16, true);
		BigInteger Crt = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 16, true);
		BigInteger d = BigIntegers.getFromByteStream(bais, pqLen.intValue() / 8, true);		
		bais.close();
		
		return new RSAPrivateCrtKeySpec(n, e, d, p, q, dP, dQ, Crt);	
	}
	
	private Hashtable<String, StoreEntry> entries = new Hashtable<String, StoreEntry>();
	
	private class StoreEntry
	{
		public String alias = "";
		public Date date = new Date();
		public Certificate[] certChain = null;
		public Certificate cert = null;
		public Key privKey = null;
	}
	
	private StoreEntry readEntry(String path, String alias)
	throws FileNotFoundException, IOException, CertificateException, 
	NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException
	{	
		StoreEntry keyStoreEnrty = new StoreEntry();
		
		keyStoreEnrty.alias = alias.toUpperCase();
		keyStoreEnrty.cert = getCertificateFromFile(path, alias);
		keyStoreEnrty.certChain = getCertificateChainFromFile(path, alias);
		if(null != keyStoreEnrty.cert)
			keyStoreEnrty.privKey = getPrivateKeyFromFile(path, alias, keyStoreEnrty.cert);
		if(null != keyStoreEnrty.cert)
			keyStoreEnrty.date = ((X509CertificateObject) keyStoreEnrty.cert).getNotBefore();	
		
		return keyStoreEnrty;
	}
	
	/**
	 * Returns the aliases of this file key store.
	 * @return the aliases of file key store
	 */
	public Enumeration<String> engineAliases()
	{
		return entries.keys();
	}

	/**
	 * Whether this file key store conteins the specified alias.
	 * @param alias - the alias to check
	 * @return true if key store contents the alias, false otherwise
	 */
	public boolean engineContainsAlias(String alias)
	{
		return entries.get(alias.toUpperCase()) != null;
	}

	/**
	 * Deletes this entry from this file key store.
	 * @param alias - the alias to delete
	 * @throws KeyStoreException - if an error occurs
	 */
	public void engineDeleteEntry(String alias) throws KeyStoreException
	{
		entries.remove(alias.toUpperCase());
	}

	public Certificate engineGetCertificate(String alias)
	{
		StoreEntry keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null)
			return null;
		return keyStoreEnrty.cert;
	}

	/**
	 * Returns an alias of the specified certificate entry.
	 * @param cert - the certificate
	 * @return alias
	 */
	public String engineGetCertificateAlias(Certificate cert)
	{
		Enumeration<StoreEntry> enum1 = entries.elements();
		while(enum1.hasMoreElements()) {
			StoreEntry keyStoreEnrty = (StoreEntry) enum1.nextElement();
			if(keyStoreEnrty.cert.equals(cert))
				return keyStoreEnrty.alias.toUpperCase();
		}
		return null;
	}

	/**
	 * Returns the certificate chain associated with the given alias.
	 * @param alias - the alias name
	 * @return certificate chain or null if alias doesn't exist
	 */
	public Certificate[] engineGetCertificateChain(String alias)
	{
		StoreEntry keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null)
			return null;
		else
			return keyStoreEnrty.certChain;
	}

	/**
	 * Returns a creation date of the specified key entry.
	 * @param alias - the alias name
	 * @return the creation date of entry
	 */
	public Date engineGetCreationDate(String alias)
	{
		StoreEntry keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null)
			return null;
		else
			return keyStoreEnrty.date;
	}

	/**
	 * Returns the key associated with the given alias.
	 * @param alias - the alias name
	 * @param password - this parameter is ignored
	 * @return the requested key
	 */
	public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException
	{
		StoreEntry keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null)
			return null;
		else
			return keyStoreEnrty.privKey;
	}

	/**
	 * Returns true if the entry identified by the given alias was created by a certificate.
	 * @param alias - the alias name
	 * @return true if the entry identified by the given alias does not contain a private key,
	 *         false otherwise
	 */
	public boolean engineIsCertificateEntry(String alias)
	{
		StoreEntry keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null)
			return false;
		else
			return keyStoreEnrty.privKey == null;
	}

	/**
	 * Returns true if the entry identified by the given alias was created by a key.
	 * @param alias - the alias name
	 * @return true if the entry identified by the given alias was created by a key,
	 *         false otherwise
	 */
	public boolean engineIsKeyEntry(String alias)
	{
		StoreEntry keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null)
			return false;
		else
			return keyStoreEnrty.privKey != null;
	}

	/**
	 * Reads path to directory from given stream.
	 * @param stream - the input stream used to read data
	 * @param password - this parameter is ignored
	 * @throws IOException - if there is I/O or format problem
	 */
	public void engineLoad(InputStream stream, char[] password)
	throws IOException, NoSuchAlgorithmException, CertificateException, FileNotFoundException
	{		
		if(stream == null) {
			entries.clear();
			return;
		}
		byte[] data = Streams.readAll(stream);		
		
		String rootDir = new String(data);

		File f = new File(rootDir);
		if(!f.exists() || !f.isDirectory())
			throw new IOException("Specified directory not found");
		
		entries.clear();
		
		File[] files = f.listFiles();
		for(int i = 0; i < files.length; i++)
			if(files[i].isDirectory()) {
				try {
					StoreEntry keyStoreEntry = readEntry(rootDir, files[i].getName());
					if(keyStoreEntry.cert != null || (keyStoreEntry.privKey != null && keyStoreEntry.cert != null && keyStoreEntry.certChain != null))
						entries.put(keyStoreEntry.alias.toUpperCase(), keyStoreEntry);
				}
				catch (NoSuchProviderException ex) { throw new CertificateException (ex.getMessage()); }
				catch (InvalidKeySpecException ex) { throw new CertificateException (ex.getMessage()); }
			}
	}
	
	/**
	 * This method is unsupported in KalkanFileKeyStore.
	 * @param alias - the alias name
	 * @param key - the key to be associated with the alias
	 * @param certChain - the certificate chain for the corresponding public key
	 * @throws UnsupportedOperationException - always
	 */
	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] certChain)
	throws KeyStoreException, UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Adds certificate to file key store.
	 * @param alias - the alias name
	 * @param cert - the certificate
	 * @throws KeyStoreException - if any error occur
	 */
	public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException
	{
		StoreEntry keyStoreEnrty = null;
		boolean isAdd = false;
		keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
		if(keyStoreEnrty == null) {
			keyStoreEnrty = new StoreEntry();
			keyStoreEnrty.alias = alias.toUpperCase();
			isAdd = true;
		}
		keyStoreEnrty.cert = cert;
		keyStoreEnrty.date = ((X509CertificateObject) cert).getNotBefore();	
		if(isAdd == true)
			entries.put(alias.toUpperCase(), keyStoreEnrty);
	}

	/**
	 * Assigns the given key to the given alias.
	 * @param alias - the alias name
	 * @param privKey - the private key to be associated with the alias
	 * @param password - this parameter is ignored
	 * @param certChain - the certificate chain for the corresponding certificate
	 * @throws KeyStoreException - some parameter is null or the entry cannot be set
	 */
	public void engineSetKeyEntry(String alias, Key privKey, char[] password, Certificate[] certChain)
	throws KeyStoreException
	{
		if(privKey == null || certChain == null)
			throw new KeyStoreException("Invalid arguments");
		
		try {
			StoreEntry keyStoreEnrty = null;
			boolean isAdd = false;
			keyStoreEnrty = (StoreEntry) entries.get(alias.toUpperCase());
			if(keyStoreEnrty == null) {
				keyStoreEnrty = new StoreEntry();
				keyStoreEnrty.alias = alias.toUpperCase();
				isAdd = true;
			}		
			keyStoreEnrty.cert = certChain[0];
			keyStoreEnrty.certChain = certChain;
			keyStoreEnrty.privKey = privKey;
			keyStoreEnrty.date = ((X509CertificateObject) keyStoreEnrty.cert).getNotBefore();	
			if(isAdd == true)
				entries.put(alias.toUpperCase(), keyStoreEnrty);

		} 
		catch(Exception ex)
		{ 
			throw new KeyStoreException (ex.getMessage()); 
		}
	}
	
	
	/**
	 * Returns the number of entries in this file keystore.
	 * @return the number of entries
	 */
	public int engineSize()
	{
		return entries.size();
	}

	/**
	 * Storing is unsupported; always throws UnsupportedOperationException.
	 */
	public void engineStore(OutputStream stream, char[] password) 
	throws IOException, NoSuchAlgorithmException, CertificateException, UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns certificate from given path.
	 * @param path - the path to certificate
	 * @return the certificate from given path
	 * @throws CertificateException - if any error occur
	 * @throws NoSuchProviderException - if specified provider not registered
	 */
	private static Certificate getCertificateFromFile(String path)
	throws CertificateException, NoSuchProviderException
	{
		Certificate cert = null;
		FileInputStream fis;
		try {
			fis = new FileInputStream(path);
			try {
				CertificateFactory cf = CertificateFactory.getInstance("X.509", "KALKAN");
				cert = cf.generateCertificate(fis);
			} finally {
				fis.close();
			}
		} 
		catch (FileNotFoundException ex) {
			ex.toString();
			return null;
		}
		catch (IOException ex) {
			ex.toString();
			return null;
		}
		return cert;
	}
}
