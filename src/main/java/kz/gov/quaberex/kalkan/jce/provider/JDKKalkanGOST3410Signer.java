/*
 * Signature engine that feeds the message into the digest given at construction, then passes the
 * finished hash to native methods that sign or verify it. engineInitSign stores the private key's
 * encoded bytes; engineInitVerify stores the public key bytes, algorithm OID and parameter bytes.
 * Both reset the digest, so an init call must come before the update calls, which feed the digest.
 * engineSign or engineVerify then finishes the hash.
 */
package kz.gov.quaberex.kalkan.jce.provider;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.spec.AlgorithmParameterSpec;

import kz.gov.quaberex.kalkan.asn1.pkcs.PKCSObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.x509.X509ObjectIdentifiers;
import kz.gov.quaberex.kalkan.crypto.Digest;
import kz.gov.quaberex.kalkan.crypto.digests.KalkanGOST3411Digest;

public class JDKKalkanGOST3410Signer extends SignatureSpi
implements PKCSObjectIdentifiers, X509ObjectIdentifiers
{
	/**
	 * Binds the GOST 3411 digest so the engine can be created through a no-argument constructor.
	 */
	public static class Kalkanecgost3410 extends JDKKalkanGOST3410Signer
	{
		public Kalkanecgost3410()
		{
			super(new KalkanGOST3411Digest());
		}
	}

	Digest digest = null;
	
	/**
	 * Key material is kept as raw bytes for the native calls; each init call overwrites only its
	 * own mode's fields.
	 */
	byte[] publicKeyBytes = null;
	byte[] privateKeyBytes = null;
	String publicKeyAlgOid = "";
	byte[] publicKeyParams = null;
	
	protected JDKKalkanGOST3410Signer(Digest digest)
	{		
		this.digest = digest;
	}


	/**
	 * Always throws, even though the message names the setter.
	 */
	protected Object engineGetParameter(String param)
	{
		throw new UnsupportedOperationException("engineSetParameter unsupported");
	}
		
	@Override
	protected void engineInitSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException
	{
		engineInitSign(privateKey);
	}

	@Override
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException
	{
		if(!(publicKey instanceof JCEECPublicKey))
			throw new InvalidKeyException("Can't recognize key " + publicKey.toString());

		JCEECPublicKey K = (JCEECPublicKey)publicKey;
		
		publicKeyBytes = K.getKeyBytes();
		publicKeyAlgOid = K.getAlgOid();
		publicKeyParams = K.getParamsBytes();
		digest.reset();
	}

	@Override
	protected void engineSetParameter(AlgorithmParameterSpec params)
	{
		throw new UnsupportedOperationException("engineSetParameter unsupported");
	}
	@Override
	protected byte[] engineSign() throws SignatureException
	{
		if(privateKeyBytes == null)
			throw new SignatureException("The private key is empty");
		
		byte[] digestBytes = new byte[digest.getDigestSize()];
		digest.doFinal(digestBytes, 0);

		// An int array lets the native code write a length back; only index 0 is used, preset to
		// the 64-byte buffer capacity.
		int[] sigLen = new int[16];
		sigLen[0] = 64;
		byte[] sig = new byte[sigLen[0]];
		
		int rv = SignHash(digestBytes, digestBytes.length, privateKeyBytes, privateKeyBytes.length, sig, sigLen);
		
		// Any non-zero status is a failure and is reported with its numeric code; the full 64-byte
		// buffer is returned on success.
		if(rv != 0)
			throw new SignatureException("Signature error: " + new Integer(rv).toString());
					
		return sig;		
	}
	
	@Override
	protected void engineUpdate(byte arg0) throws SignatureException
	{
		digest.update(arg0);
	}

	@Override
	protected boolean engineVerify(byte[] signature) throws SignatureException
	{		
		if(publicKeyBytes == null)
			throw new SignatureException("The public key is empty");

		byte[] digestBytes = new byte[digest.getDigestSize()];
		digest.doFinal(digestBytes, 0);
		
		int publicKeyParamsLength = 0;
		byte[] keyParams = publicKeyParams;
		
		// Missing parameters become a one-byte zero array so the native call gets a non-null
		// array, while the length passed stays 0.
		if (keyParams==null)
		{
			keyParams = new byte[1];
			keyParams[0] = 0;
		} else
			publicKeyParamsLength = keyParams.length;
				
		int[] sigLen = new int[16]; 
		sigLen[0] = signature.length;
		
		int rv = VerifyHashEx(digestBytes, digestBytes.length,  publicKeyAlgOid, keyParams, publicKeyParamsLength, publicKeyBytes, publicKeyBytes.length, signature, sigLen);
		
		// Negative status means the check could not run; 0 means valid; any positive value means
		// the signature does not match.
		if(rv < 0)
			throw new SignatureException("Verify error");
		
		return rv == 0;		
	}	
	
	@Override
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException 
	{
		if(!(privateKey instanceof JCEECPrivateKey))
			throw new InvalidKeyException("Can't recognize key " + privateKey.toString());

		// The key is accepted only as JCEECPrivateKey, and its getEncoded() bytes are what
		// SignHash receives.
		privateKeyBytes = privateKey.getEncoded();
		digest.reset(); 
	}

	@Override
	protected void engineSetParameter(String param, Object params)
	{
		throw new UnsupportedOperationException("engineSetParameter unsupported");
	}

	@Override
	protected void engineUpdate(byte[] arg0, int off, int len)
			throws SignatureException 
	{
		digest.update(arg0, off, len);
	}
	
	/**
	 * Native status codes are interpreted by engineSign and engineVerify.
	 */
	private native int SignHash(byte[] HashValue,int HashLen, byte[] PrivateKey, int PrivateKeyLen, byte[] Sig, int[] SigLen);

	private native int VerifyHashEx(byte[] HashValue,int HashLen, String keyAlgOID, byte[] keyParams, int keyParamsLen,  byte[] PublicKey, int PublicKeyLen, byte[] Sig, int[] SigLen);
}
