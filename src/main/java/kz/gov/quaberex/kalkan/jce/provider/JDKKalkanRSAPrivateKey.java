package kz.gov.quaberex.kalkan.jce.provider;

import java.security.PrivateKey;
import java.security.spec.EncodedKeySpec;

import kz.gov.quaberex.kalkan.jce.spec.KalkanRSAPrivateKeySpec;

public class JDKKalkanRSAPrivateKey implements PrivateKey
{
	private static final String keyAlgorithm = "SHA1WithRSA";

	private KalkanRSAPrivateKeySpec keySpec = null;
    
	/**
	 * Default constructor. Creates null key.
	 * 
	 */
	public JDKKalkanRSAPrivateKey()
	{
	}
	
	/**
	 * Return the encoded form of the key.
	 * @return the encoded
	 */
	public byte[] getEncoded()
	{
		EncodedKeySpec spec = keySpec;
		if(spec == null)
			return null;
		return spec.getEncoded();
	}
	
	/**
	 * Return the format.
	 * @return the format
	 */
	public String getFormat()
	{
		if(keySpec == null)
			return null;
		return keySpec.getFormat();
	}
	
	public JDKKalkanRSAPrivateKey(JDKKalkanRSAPrivateKey key)
	{
		this.keySpec = key.keySpec;
	}
	
	public JDKKalkanRSAPrivateKey(KalkanRSAPrivateKeySpec keySpec)
	{
		this.keySpec = keySpec;
	}
	
	/**
	 * Return the algorithm name of the key (SHA1WithRSA).
	 * @return the algoritm name
	 */	
	public String getAlgorithm() 
	{		
		return keyAlgorithm;
	}
}
