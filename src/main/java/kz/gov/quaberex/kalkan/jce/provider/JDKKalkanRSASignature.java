package kz.gov.quaberex.kalkan.jce.provider;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import kz.gov.quaberex.kalkan.crypto.Digest;
import kz.gov.quaberex.kalkan.crypto.digests.SHA1Digest;
import kz.gov.quaberex.kalkan.util.ByteUtils;

public class JDKKalkanRSASignature extends SignatureSpi 
{
	private static final int HashAlg = 0x00008004; // SHA1

	private Digest digest = new SHA1Digest();
	private JDKKalkanRSAPrivateKey privKey = null;
	private PublicKey pubKey = null;
	
    private String getType(Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        
        return obj.getClass().getName();
    }

	/**
	 * Algorithm parameters are not supported.
	 * @return always null
	 */
	protected AlgorithmParameters engineGetParameters() 
	{		
		return null;
	}

	/**
	 * Algorithm parameters are not supported.
	 * @return always null
	 */
	protected Object engineGetParameter(String param) 
	{		
		return null;
	}

	/**
	 * Initialise the signature engine to generate a signature using the 
	 * passed in Key.
	 * @param privKey the private key
	 */
	protected void engineInitSign(PrivateKey privKey) throws InvalidKeyException 
	{
		if (!(privKey instanceof JDKKalkanRSAPrivateKey))        
		{
			throw new InvalidKeyException("Supplied key (" + this.getType(privKey) + ") is not a JDKKalkanRSAPrivateKey instance");            
		}
		
		this.privKey = (JDKKalkanRSAPrivateKey)privKey;
		
		digest.reset();
	}

	/**
	 * Initialise the signature engine to verify a signature using the 
	 * passed in Key.
	 * @param pubKey the public key
	 */
	protected void engineInitVerify(PublicKey pubKey) throws InvalidKeyException 
	{
		if (!(pubKey instanceof RSAPublicKey))        
		{
			throw new InvalidKeyException("Supplied key (" + this.getType(pubKey) + ") is not a RSAPublicKey instance");            
		}
		
		this.pubKey = pubKey;
		digest.reset();		
	}

	/** 
	 * Setting algorithm parameters is unsupported.
	 * @param params AlgorithmParameters to set in the signature
	 */
	protected void engineSetParameter(AlgorithmParameterSpec params)
	{
		throw new UnsupportedOperationException("engineSetParameter unsupported");
	}

	/** 
	 * Setting algorithm parameters is unsupported.
	 * @param param String name of parameter
	 * @param value to set in the signature
	 * @deprecated
	 */
	protected void engineSetParameter(String param, Object value) 
	{
		throw new UnsupportedOperationException("engineSetParameter unsupported");
	}

	/**
	 * Return the signature contained with in the object.
	 * @return the signature the underlying SignatureSpi represents.
	 */
	protected byte[] engineSign() throws SignatureException 
	{
		if(!(privKey != null))        
		{
			throw new SignatureException("Signer is not ready: private key is empty");
		}
		byte[] digestBytes = new byte[digest.getDigestSize()];
		digest.doFinal(digestBytes, 0);

		int[] sigLen = new int[16];
		sigLen[0] = 1024;
		byte[] sig = new byte[sigLen[0]];
		
		byte[] privBytes = privKey.getEncoded();
		int rv = SignHash(digestBytes, digestBytes.length, HashAlg, privBytes, privBytes.length, sig, sigLen);
		
		if(rv != 0)
			throw new SignatureException("Signature error: " + new Integer(rv).toString());
		
		byte[] apiSig = new byte[sigLen[0]];
		System.arraycopy(sig, 0, apiSig, 0, sigLen[0]);		
		return ByteUtils.inverseCopyByte(apiSig, 0, apiSig.length);
	}

	/**
	 * Update the signature with the bytes in b.
	 * @param b the byte that is to be added to the signature
	 */
	protected void engineUpdate(byte b) throws SignatureException 
	{
		digest.update(b);
	}

	/**
	 * Return true if the passed in array of bytes represent a valid signature.
	 * @param ans the signature.
	 * @return true if ans represents a valid signature
	 */
	protected boolean engineVerify(byte[] ans) throws SignatureException
	{
		ans = ByteUtils.inverseCopyByte(ans, 0, ans.length);
		
		if(!(pubKey != null))        
		{
			throw new SignatureException("Signer is not ready: public key is empty");
		}
		byte[] digestBytes = new byte[digest.getDigestSize()];
		digest.doFinal(digestBytes, 0);
		
		byte[] pubBytes = pubKey.getEncoded();
		int keyIdx = 24;
		if(pubBytes.length < 293)
			keyIdx = 22;

		byte[] pubBytes2 = new byte[pubBytes.length - keyIdx];
		System.arraycopy(pubBytes, 0, pubBytes2, 0, 2);
		System.arraycopy(pubBytes, 2 + keyIdx, pubBytes2, 2, pubBytes.length - keyIdx - 2); 


		int rv = VerifyHash(digestBytes, digestBytes.length, HashAlg, pubBytes2, pubBytes2.length, ans, ans.length);
		
		if(rv < 0)
			throw new SignatureException("Verify error");
		
		return rv == 0;
	}

	/**
	 * Update the signature with the bytes in b.
	 * @param buf the array containing the data to be added into the signature.
	 * @param off offset into buf where data starts.
	 * @param len length of data to be added.
	 */
	protected void engineUpdate(byte[] buf, int off, int len)
			throws SignatureException
	{
		digest.update(buf, off, len);
	}
	
	private native int SignHash(byte[] HashValue,int HashLen, int HashAlg, byte[] PrivateKey, int PrivateKeyLen, byte[] Sig, int[] SigLen);

	private native int VerifyHash(byte[] HashValue,int HashLen, int HashAlg, byte[] PublicKey, int PublicKeyLen, byte[] Sig, int SigLen);
}
